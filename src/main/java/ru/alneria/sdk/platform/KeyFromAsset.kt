/*
 * Wraps an asset path; one of the three variants KeySource can hold.
 */
package ru.alneria.sdk.platform

data class KeyFromAsset(
    val path: String
) {
    companion object
}
