/*
 * Defines a stateless certificate type: all instances are equal, with one hash code and one string
 * form.
 */
package ru.alneria.sdk

/**
 * Сертификат из системного списка.
 */
class SystemCertificate {
    override fun equals(other: Any?): Boolean {
        return other is SystemCertificate
    }

    override fun hashCode(): Int {
        // Hashing by class gives every instance the same hash, as equals requires.
        return SystemCertificate::class.hashCode()
    }

    override fun toString(): String {
        return "SystemCertificate()"
    }

    companion object
}
