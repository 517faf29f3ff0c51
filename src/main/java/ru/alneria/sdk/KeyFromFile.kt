/*
 * Payload for the file variant of KeySource, compared by path.
 */
package ru.alneria.sdk

public data class KeyFromFile(public val path: String) {
    public companion object
}
