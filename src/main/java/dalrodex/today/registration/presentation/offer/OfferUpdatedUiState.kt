/*
 * Immutable snapshot of the updated-agreements screen: loading, retry and error flags, button
 * states, the agreement list with its count label, and pending one-shot events.
 */
package dalrodex.today.registration.presentation.offer

import agreement.update.UpdatedAgreementUiModel

data class OfferUpdatedUiState(
    val showLoader: Boolean,
    val shimmerVisible: Boolean,
    val retryVisible: Boolean,
    val errorSnackbarVisible: Boolean,
    val buttonLoading: Boolean,
    val userInteractionEnabled: Boolean,
    val continueButtonEnabled: Boolean,
    val actionsDialogVisible: Boolean,
    val updatedAgreements: List<UpdatedAgreementUiModel>,
    val updatedAgreementsCountString: String,
    val events: Events,
) {
    /**
     * One-shot signals for the screen; a flag stays true until a later copy sets it false.
     */
    data class Events(
        val restartApp: Boolean,
        val close: Boolean,
        val sendFeedbackEmail: Boolean,
    )
}
