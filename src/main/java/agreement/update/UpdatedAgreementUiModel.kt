/*
 * Display data for an updated agreement: its optional name, offer version, amendments list and
 * link.
 */
package agreement.update

data class UpdatedAgreementUiModel(
    val agreementId: String,
    val offerVersion: String?,
    val agreementName: String?,
    val amendmentsTitle: String?,
    val amendments: List<String>,
    val link: String?,
)
