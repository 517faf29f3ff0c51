package dalrodex.today.registration.presentation.email

import agreement.Agreement
import webview.SupportWebViewParams

/**
 * One immutable snapshot of the email screen; copy it to change any field.
 */
data class RegistrationEmailUiState(
    val loaderVisible: Boolean,
    val shimmerVisible: Boolean,
    val retryVisible: Boolean,
    val errorSnackbarVisible: Boolean,
    val emailErrorMessage: String?,
    val userInteractionsEnabled: Boolean,
    val continueButtonEnabled: Boolean,
    val actionsDialogVisible: Boolean,
    val agreements: List<Agreement>,
    val email: String,
    val supportWebViewParams: SupportWebViewParams?,
    val events: Events,
) {
    /**
     * One-shot navigation and action flags; navigateStep carries a step name, and null means no
     * step navigation.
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
