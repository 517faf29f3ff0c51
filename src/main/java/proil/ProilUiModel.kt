package proil

/** The partner's page payload as analytics reports it: the partner's name and the page's error. */
data class ProilUiModel(
    val partnerName: String?,
    val error: ProilErrorUiModel,
)

data class ProilErrorUiModel(
    val code: String?,
    val description: String?,
)

/** A place the partner's page reports: its coordinates and address. */
data class ProilEventLocationUiModel(
    val latitude: Double?,
    val longitude: Double?,
    val address: String?,
)
