package domain

/** An agreement whose text changed since the user accepted it, with the list of what changed. */
data class ApiAgreement(
    val agreementId: String,
    val required: Boolean,
    val name: String,
    val versionId: String,
    val documentId: String,
    val link: String,
    val amendmentsTitle: String,
    val amendments: List<String>,
)
