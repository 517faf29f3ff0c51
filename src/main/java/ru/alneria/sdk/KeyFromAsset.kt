/*
 * Payload for the asset variant of KeySource, compared by path.
 */
package ru.alneria.sdk

public data class KeyFromAsset(public val path: String) {
    public companion object
}
