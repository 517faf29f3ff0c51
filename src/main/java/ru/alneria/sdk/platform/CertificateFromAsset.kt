/*
 * Certificate source given as a path to an application asset.
 */
package ru.alneria.sdk.platform

public data class CertificateFromAsset(val path: String) {
    public companion object
}
