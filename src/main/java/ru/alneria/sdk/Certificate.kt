/*
 * Holds a certificate as one of three variants (system, file path or asset path) by storing the
 * wrapped object alongside a byte tag fixed by whichever public constructor built it. Callers
 * either handle every case at once through match or test one case with the is and as accessors,
 * which compare the tag and cast the stored value. Equality and hashing use both tag and value, so
 * a file and an asset certificate with the same path stay unequal.
 */
package ru.alneria.sdk

/**
 * The private constructor lets only the three public constructors pair a tag with a payload, so
 * each tag always matches the type that match and the as accessors cast to.
 */
class Certificate private constructor(public val value: Any?, private val index: Byte) {
    constructor(systemCertificate: SystemCertificate) : this(value = systemCertificate, index = 0)

    constructor(certificateFromFile: CertificateFromFile) : this(value = certificateFromFile, index = 1)
    constructor(certificateFromAsset: CertificateFromAsset) : this(value = certificateFromAsset, index = 2)

    public fun <T> match(
        system: (SystemCertificate) -> T,
        fromFile: (CertificateFromFile) -> T,
        fromAsset: (CertificateFromAsset) -> T
    ): T = when(index) {
        0.toByte() -> system((value as SystemCertificate))
        1.toByte() -> fromFile((value as CertificateFromFile))
        2.toByte() -> fromAsset((value as CertificateFromAsset))
        else -> throw RuntimeException("Invalid variant index")
    }

    public companion object

    public val asSystem: SystemCertificate?
        get() = if (index == 0.toByte()) {
            (value as SystemCertificate)
        } else { null }

    public val asFromFile: CertificateFromFile?
        get() = if (index == 1.toByte()) {
            (value as CertificateFromFile)
        } else { null }

    public val asFromAsset: CertificateFromAsset?
        get() = if (index == 2.toByte()) {
            (value as CertificateFromAsset)
        } else { null }

    public val isSystem: Boolean
        get() = index == 0.toByte()

    public val isFromFile: Boolean
        get() = index == 1.toByte()

    public val isFromAsset: Boolean
        get() = index == 2.toByte()

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is Certificate) { return false }
        return (this.index == other.index && this.value == other.value)
    }

    override fun hashCode(): Int {
        // Example: a file certificate has tag 1, so its hash is 31 plus the hash of its
        // CertificateFromFile payload.
        var result = 31 * index
        result = result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Certificate(${this.value})"
    }
}
