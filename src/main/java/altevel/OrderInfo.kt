package altevel

import app.config2.InsuranceLinksConfig

/**
 * What `BaseAlteVelViewModel.onInsuranceChanged` hands to its sheet: the insurance whose switch was
 * turned, the state asked for and, when it is turned on, the links its confirmation sheet shows.
 */
class OrderInfo(
    val insuranceId: String,
    val isChecked: Boolean,
    val links: InsuranceLinksConfig?,
)
