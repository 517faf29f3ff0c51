/*
 * Wraps a file path; the file-backed variant held by KeySource.
 */
package ru.alneria.sdk.platform

data class KeyFromFile(
    val path: String
) {
    companion object
}
