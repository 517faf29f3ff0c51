/*
 * Payload for the asset variant of Certificate, compared by path.
 */
package ru.alneria.sdk

public data class CertificateFromAsset(public val path: String) {
    public companion object
}
