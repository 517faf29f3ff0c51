package ru.fendatia.cbr.internal.core.data.model

/** The applicant as the verification server keeps it, with the document types that its flow asks for. */
data class Applicant(
    val id: String,
    val documentConfig: DocumentConfig = DocumentConfig(),
) {
    /** The id under which the server keeps the applicant. */
    val applicantId: String get() = id

    /** The moderator's answer on a step, e.g. the address check. */
    data class Result(val answer: AnswerType?)

    data class DocumentConfig(val documentTypes: List<DocumentTypeConfig> = emptyList()) {
        /** The settings of one document type, e.g. the passport's. */
        data class DocumentTypeConfig(val type: DocumentType)
    }
}
