/*
 * Certificate source given as a path to a file.
 */
package ru.alneria.sdk.platform

public data class CertificateFromFile(val path: String) {
    public companion object
}
