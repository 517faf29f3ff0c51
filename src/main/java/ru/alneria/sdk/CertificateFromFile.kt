/*
 * Payload for the file variant of Certificate, compared by path.
 */
package ru.alneria.sdk

public data class CertificateFromFile(public val path: String) {
    public companion object
}
