package domain.insurance

import model.InsuranceState

/** One insurance of a car, as the repository maps it from `UserInsurancesResponse`. */
data class CarItem(
    val title: String,
    val insuranceId: String,
    val status: InsuranceState,
    val switchEnabled: Boolean,
    val free: Boolean,
    val onClick: String?,
)
