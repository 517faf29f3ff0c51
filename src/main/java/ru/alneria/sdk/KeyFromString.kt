/*
 * Payload for the KeySource variant that carries key contents as text.
 */
package ru.alneria.sdk

public data class KeyFromString(public val contents: String) {
    public companion object
}
