package proil

/** The partner's refuel payload as the analytics read it: the partner and its page's error. */
data class ProilUiModel(
    val partnerName: String?,
    val error: ProilErrorUiModel,
)

data class ProilErrorUiModel(
    val code: String?,
    val description: String?,
)

/** A place that the partner's page reports. */
data class ProilEventLocationUiModel(
    val latitude: Double?,
    val longitude: Double?,
    val address: String?,
)
