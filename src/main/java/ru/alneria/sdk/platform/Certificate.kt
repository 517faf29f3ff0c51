/*
 * Holds exactly one of three certificate sources: system, file or asset. Each public constructor
 * stores the value with a byte tag of 0, 1 or 2. The is and as properties and match dispatch on
 * that tag, and equality and hashing use both tag and value.
 */
package ru.alneria.sdk.platform

import ru.alneria.sdk.SystemCertificate

/**
 * Private, so every tag matches the type of its stored value.
 */
public class Certificate private constructor(val value: Any?, private val index: Byte) {

    public constructor(system: SystemCertificate) : this(system, 0)
    public constructor(fromFile: CertificateFromFile) : this(fromFile, 1)
    public constructor(fromAsset: CertificateFromAsset) : this(fromAsset, 2)

    public val isSystem: Boolean get() = index == 0.toByte()
    public val isFromFile: Boolean get() = index == 1.toByte()
    public val isFromAsset: Boolean get() = index == 2.toByte()
    public val asSystem: SystemCertificate? get() = if (index == 0.toByte()) this.value as SystemCertificate else null
    public val asFromFile: CertificateFromFile? get() = if (index == 1.toByte()) this.value as CertificateFromFile else null
    public val asFromAsset: CertificateFromAsset? get() = if (index == 2.toByte()) this.value as CertificateFromAsset else null

    /**
     * Calls only the function for the stored variant and returns its result; the else branch
     * cannot be reached through the public constructors.
     */
    public fun <T> match(
        system: (SystemCertificate) -> T,
        fromFile: (CertificateFromFile) -> T,
        fromAsset: (CertificateFromAsset) -> T,
    ): T {
        return when (this.index) {
            0.toByte() -> system(this.value as SystemCertificate)
            1.toByte() -> fromFile(this.value as CertificateFromFile)
            2.toByte() -> fromAsset(this.value as CertificateFromAsset)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Certificate) return false
        return index == other.index && value == other.value
    }

    /**
     * Tag weighted by 31, e.g. an asset with value hash 5 gives 2*31+5 = 67.
     */
    override fun hashCode(): Int = index * 31 + (value?.hashCode() ?: 0)

    /**
     * Prints only the value, so variants with equal values print alike.
     */
    override fun toString(): String = "Certificate($value)"

    public companion object
}
