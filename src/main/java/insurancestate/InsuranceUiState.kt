package insurancestate

import app.insurance.ui.ChangeCascoErrorUiModel
import app.insurance.ui.InsuranceUiModel

/**
 * The v2 insurances screen: the spinner while loading, the loaded insurances, a switch change the
 * server refused (shown once as a snackbar) and a failed load (the error screen with retry).
 */
data class InsuranceUiState(
    val loading: Boolean,
    val insuranceInfo: InsuranceUiModel?,
    val changeCascoError: ChangeCascoErrorUiModel?,
    val error: Throwable?,
)
