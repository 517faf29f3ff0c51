package domain

/** A document in force for the user, with the agreement version it belongs to. */
data class ActualDocument(
    val id: String,
    val name: String,
    val versionId: String,
    val agreementId: String,
    val link: String,
)
