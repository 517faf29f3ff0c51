package ru.fendatia.cbr.internal.core.data.model

import ru.fendatia.cbr.internal.core.data.model.remote.CustomField

/** The applicant as the verification server keeps it, with the document types that its flow asks for. */
data class Applicant(
    val id: String,
    val documentConfig: DocumentConfig = DocumentConfig(),
    private val addressBlock: AddressBlock? = null,
    private val customFields: List<CustomField>? = null,
) {
    /** The id under which the server keeps the applicant. */
    val applicantId: String get() = id

    fun id(): String = id

    fun addressBlock(): AddressBlock? = addressBlock

    fun customFields(): List<CustomField>? = customFields

    /** The applicant's addresses as the server keeps them, by field key; the first is the current one. */
    data class AddressBlock(private val addresses: List<Map<String, Any>>? = null) {
        fun addresses(): List<Map<String, Any>>? = addresses
    }

    /** The moderator's answer on a step, e.g. the address check. */
    data class Result(val answer: AnswerType?)

    data class DocumentConfig(val documentTypes: List<DocumentTypeConfig> = emptyList()) {
        /** The settings of one document type, e.g. the passport's. */
        data class DocumentTypeConfig(val type: DocumentType)
    }
}
