package model

/** One insurance of the user's list, as the repository maps it from `InsuranceListResponse`. */
data class CarSummary(
    val id: String,
    val title: String,
    val status: InsuranceState,
    val switchEnabled: Boolean,
    val free: Boolean,
    val info: String?,
    val cost: Cost?,
) {
    data class Cost(val title: String?, val value: String?)
}
