package ru.fendatia.cbr.internal.core.data.model

/** The applicant's core fields: those the server writes through its own update (email, phone), not as form fields. */
object CoreFields {
    private val keys = setOf(FieldName.email.value, FieldName.phone.value)

    fun isCore(key: String): Boolean = key in keys
}
