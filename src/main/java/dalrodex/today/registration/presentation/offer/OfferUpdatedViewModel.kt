/*
 * Drives the updated-agreements screen: on creation it fetches the agreements to show, and when
 * the user agrees it sends their ids for acceptance. All state changes go through update on one
 * MutableStateFlow, and the screen observes a read-only view of it. Failures are mapped to an
 * ErrorResponse: code 407 resets registration and raises restartApp; otherwise a failed load shows
 * retry, and a failed submit shows a snackbar and then reloads the list.
 */
package dalrodex.today.registration.presentation.offer

import app.documents.DocumentsRepository
import agreement.update.UpdatedAgreementUiModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errormapping.ErrorMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import registration.usecase.ResetRegistrationFlowUseCase
import domain.ApiAgreement
import dalrodex.today.api.response.ErrorResponse

class OfferUpdatedViewModel(
    private val documentsRepository: DocumentsRepository,
    private val deleteNewRegistrationFlowUseCase: ResetRegistrationFlowUseCase,
    private val errorHandler: ErrorMapper,
) : ViewModel() {

    /**
     * Starts idle, with interaction and the continue button enabled and no agreements or events;
     * the init block moves it to loading.
     */
    private val mutableUiState = MutableStateFlow(
        OfferUpdatedUiState(
            showLoader = false,
            shimmerVisible = false,
            retryVisible = false,
            errorSnackbarVisible = false,
            buttonLoading = false,
            userInteractionEnabled = true,
            continueButtonEnabled = true,
            actionsDialogVisible = false,
            updatedAgreements = emptyList(),
            updatedAgreementsCountString = "",
            events = OfferUpdatedUiState.Events(
                restartApp = false,
                close = false,
                sendFeedbackEmail = false,
            ),
        ),
    )

    val uiState = mutableUiState.asStateFlow()

    init {
        // Uses the shimmer, so the first fetch shows a placeholder rather than an empty list.
        viewModelScope.launch {
            loadUpdatedAgreements(true)
        }
    }

    /**
     * Resets just the close flag once the screen has acted on it, so a later collection does not
     * close again.
     */
    fun clearEvents() {
        mutableUiState.update {
            val nextEvents = it.events.copy(close = false)

            it.copy(events = nextEvents)
        }
    }

    /**
     * Submits exactly the agreements currently held, which come from the last successful load, or
     * an empty list if none has succeeded.
     */
    fun onAgreeClicked() {
        val currentAgreements = mutableUiState.value.updatedAgreements
        submitAgreements(currentAgreements)
    }

    fun showActionsDialog() {
        mutableUiState.update {
            it.copy(actionsDialogVisible = true)
        }
    }

    /**
     * Hides the dialog in the same update that raises the feedback event, so the screen never sees
     * both at once.
     */
    fun onReportProblemClick() {
        mutableUiState.update {
            it.copy(actionsDialogVisible = false, events = it.events.copy(sendFeedbackEmail = true))
        }
    }

    fun dismissErrorSnackbar() {
        mutableUiState.update {
            it.copy(errorSnackbarVisible = false)
        }
    }

    /**
     * Calls resetFlow first, then raises restartApp; handleError also reaches this on code 407.
     */
    fun deleteRegistrationAndRestart() {
        deleteNewRegistrationFlowUseCase.resetFlow()

        mutableUiState.update {
            val nextEvents = it.events.copy(restartApp = true)

            it.copy(events = nextEvents)
        }
    }

    fun reloadUpdatedAgreements() {
        loadUpdatedAgreements(true)
    }

    fun onActionsDialogDismissed() {
        mutableUiState.update {
            it.copy(actionsDialogVisible = false)
        }
    }

    fun clearFeedbackEmailEvent() {
        mutableUiState.update {
            val nextEvents = it.events.copy(sendFeedbackEmail = false)

            it.copy(events = nextEvents)
        }
    }

    fun resetFeedbackEmailEvent() {
        mutableUiState.update {
            val nextEvents = it.events.copy(sendFeedbackEmail = false)

            it.copy(events = nextEvents)
        }
    }

    fun hideActionsDialog() {
        mutableUiState.update {
            it.copy(actionsDialogVisible = false)
        }
    }

    /**
     * Copies id, name, amendments and link from the API agreement and leaves offerVersion null.
     */
    private fun ApiAgreement.toUiModel(): UpdatedAgreementUiModel {
        return UpdatedAgreementUiModel(
            agreementId = agreementId,
            offerVersion = null,
            agreementName = name,
            amendmentsTitle = amendmentsTitle,
            amendments = amendments,
            link = link,
        )
    }

    /**
     * Sets the loading state synchronously, then fetches in a coroutine, and interaction stays
     * disabled until the fetch ends either way. displayShimmer only chooses whether the
     * placeholder shows; it is false when reloading after a failed submit.
     */
    private fun loadUpdatedAgreements(displayShimmer: Boolean) {
        mutableUiState.update {
            it.copy(shimmerVisible = displayShimmer, retryVisible = false, userInteractionEnabled = false)
        }

        viewModelScope.launch {
            try {
                // getOrThrow rethrows a failed result so it reaches the catch block below.
                val agreements = documentsRepository.getUpdatedAgreements().getOrThrow()

                // An empty list is treated like a failure: retry shows, and any previously held
                // agreements are kept.
                if (agreements.isEmpty()) {
                    mutableUiState.update {
                        it.copy(shimmerVisible = false, retryVisible = true, userInteractionEnabled = true)
                    }
                } else {
                    // The count label appears only for more than one agreement: 3 agreements give
                    // " (3)", and 1 gives an empty string.
                    mutableUiState.update {
                        it.copy(
                            shimmerVisible = false,
                            userInteractionEnabled = true,
                            updatedAgreements = agreements.map { agreement -> agreement.toUiModel() },
                            updatedAgreementsCountString = if (agreements.size > 1) " (${agreements.size})" else ""
                        )
                    }
                }
            } catch (ex: Exception) {
                val error = errorHandler.toErrorResponse(ex)
                // No snackbar on a load failure, because the retry view reports it; only code 407
                // gets extra handling.
                handleError(error, displaySnackbar = false)

                mutableUiState.update {
                    it.copy(shimmerVisible = false, retryVisible = true, userInteractionEnabled = true)
                }
            }
        }
    }

    /**
     * Returns true only when the error was handled by restarting; callers use it to skip further
     * recovery.
     */
    private fun handleError(error: ErrorResponse, displaySnackbar: Boolean): Boolean {
        // 407: drop the registration flow and restart the app
        if (error.code == 407) {
            deleteRegistrationAndRestart()
            return true
        }

        if (displaySnackbar) {
            showErrorSnackbar()
        }

        return false
    }

    private fun showErrorSnackbar() {
        mutableUiState.update {
            it.copy(errorSnackbarVisible = true)
        }
    }

    /**
     * Locks interaction and the continue button until the request ends, whether it succeeds or
     * fails.
     */
    private fun submitAgreements(agreements: List<UpdatedAgreementUiModel>) {
        mutableUiState.update {
            it.copy(buttonLoading = true, userInteractionEnabled = false, continueButtonEnabled = false)
        }

        viewModelScope.launch {
            try {
                // Sends only the ids; on success, one update raises close and restores the
                // controls.
                documentsRepository.acceptAgreements(agreements.map(UpdatedAgreementUiModel::agreementId)).getOrThrow()

                mutableUiState.update {
                    val nextEvents = it.events.copy(close = true)

                    it.copy(
                        buttonLoading = false,
                        userInteractionEnabled = true,
                        continueButtonEnabled = true,
                        events = nextEvents,
                    )
                }
            } catch (ex: Exception) {
                val error = errorHandler.toErrorResponse(ex)
                // With displaySnackbar true, any error other than 407 also shows the snackbar.
                val handledAgreementVersion = handleError(error, displaySnackbar = true)

                mutableUiState.update {
                    it.copy(buttonLoading = false, userInteractionEnabled = true, continueButtonEnabled = true)
                }

                // After any failure other than 407, the list is refreshed without the shimmer;
                // after 407, the restart takes over instead.
                if (!handledAgreementVersion) {
                    loadUpdatedAgreements(false)
                }
            }
        }
    }
}
