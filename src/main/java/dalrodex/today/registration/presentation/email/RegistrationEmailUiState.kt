/*
 * Holds the registration email display state as one immutable value. Visibility, enablement and
 * form data sit at the top level, and action flags are grouped in Events, so each change is a new
 * copied state.
 */
package dalrodex.today.registration.presentation.email

import model.Agreement
import support.SupportWebViewParams

data class RegistrationEmailUiState(
    val loaderVisible: Boolean,
    val shimmerVisible: Boolean,
    val shimmerLoaderErrorVisible: Boolean,
    val sendEmailErrorVisible: Boolean,
    val emailErrorMessage: String?,
    val userInteractionsEnabled: Boolean,
    val canSend: Boolean,
    val networkErrorVisible: Boolean,
    val agreements: List<Agreement>,
    val email: String,
    val supportWebViewParams: SupportWebViewParams?,
    val events: Events,
) {
    /**
     * Holds the action flags. Because it is a data class, equality compares every flag and
     * navigateStep, so changing any one of them gives an unequal state.
     */
    data class Events(
        val navigateFeedback: Boolean,
        val sendFeedbackEmail: Boolean,
        val navigateStatusRejectDef: Boolean,
        val navigateStatusRejectTwoYears: Boolean,
        val restartApp: Boolean,
        val navigateStep: String?,
        val startSplash: Boolean,
    )
}
