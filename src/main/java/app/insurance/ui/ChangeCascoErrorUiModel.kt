/*
 * Holds an insurance type, a checked flag and an optional backend message.
 */
package app.insurance.ui

import app.insurance.ui.InsuranceUiModel.Insurance.InsuranceType

data class ChangeCascoErrorUiModel(
    val type: InsuranceType,
    val checked: Boolean,
    val backendMessage: String?
)
