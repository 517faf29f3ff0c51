/*
 * Wraps the key contents directly as text, KeySource's string variant.
 */
package ru.alneria.sdk.platform

data class KeyFromString(
    val contents: String
) {
    companion object
}
