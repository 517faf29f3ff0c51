package database

/** The lost benefit of the last ride as stored (table `lost_benefit_receipt_entity`); nested parts as JSON. */
data class GarmeTorDto(
    val title: String,
    val expanded: Boolean,
    val badge: String?,
    val infoIcon: String?,
    val benefitBlocks: String?,
    val actionButton: String?,
    val details: String?
)
