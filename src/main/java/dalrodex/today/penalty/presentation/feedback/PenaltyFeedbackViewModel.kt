/*
 * Runs a screen that sends feedback text on a penalty and reports the outcome. onReady marks
 * loading, sends through one of two use cases chosen by a config flag, and passes the result to
 * onSuccess or onFeedbackError through the small function objects. Every change goes through
 * sendAction and reduce into a new ViewState, which three LiveData expose through selectors.
 */
package dalrodex.today.penalty.presentation.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.config3.ConfigFeaturesAvailabilityUseCase
import app.penalty.usecase.AppealPenaltyTextUseCase
import app.penalty.usecase.AppealPenaltyUseCase
import app.penalty.usecase.FetchAllUseCase
import androidx.lifecycle.map
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import dalrodex.today.api.response.BaseResponse

class PenaltyFeedbackViewModel(
    private val sendPenaltyFeedbackUseCase: AppealPenaltyUseCase,
    private val getPenaltiesUseCase: FetchAllUseCase,
    private val sendPenaltyFeedbackV3UseCase: AppealPenaltyTextUseCase,
    private val configFeaturesAvailabilityUseCase: ConfigFeaturesAvailabilityUseCase,
) : BaseViewModel<PenaltyFeedbackViewModel.ViewState, PenaltyFeedbackViewModel.ViewAction>(PenaltyFeedbackViewModel.ViewState()) {

    /**
     * The three LiveData each map the base view model's state through one selector object.
     */
    val isLoading: LiveData<Boolean> = state.map(LoadingSelector)

    val isSuccess: LiveData<Boolean> = state.map(SuccessSelector)

    val isSendButtonEnabled: LiveData<Boolean> = state.map(SendButtonEnabledSelector)

    /**
     * Stays null until a failure is reported; as a StateFlow it skips a value equal to the current
     * one, so an identical repeated error response does not re-emit.
     */
    val responseState: MutableStateFlow<BaseResponse?> = MutableStateFlow(null)

    /**
     * Marks the state as loading before sending, through the third penalty version's use case when the
     * config enables it, else through the older one; the outcome arrives through OnSuccessFunction or
     * OnErrorFunction.
     */
    fun onReady(penaltyId: String, message: String) = viewModelScope.launch {
        // Dispatched first so the loading flag is already true while the use case runs.
        sendAction(ViewAction.FeedbackLoading)
        runCatching {
            if (configFeaturesAvailabilityUseCase.isPenaltyV3Enabled()) {
                sendPenaltyFeedbackV3UseCase(penaltyId, message)
            } else {
                sendPenaltyFeedbackUseCase(penaltyId, message)
            }
        }
            .onSuccess(OnSuccessFunction(this@PenaltyFeedbackViewModel)).onFailure(OnErrorFunction(this@PenaltyFeedbackViewModel))
    }

    /**
     * Each text change from the flow updates whether the send button is enabled: a text of at
     * least 3 characters can be sent.
     */
    public fun observeSendButton(textChangesWatcherFlow: Flow<CharSequence>, scope: CoroutineScope) =
        textChangesWatcherFlow.onEach {
            // Collection runs in the caller's scope, not viewModelScope; whitespace is trimmed
            // before counting, so "  ab " disables the button and "abc" enables it.
            sendAction(ViewAction.SendButtonStateChanged(it.trim().length >= 3))
        }.launchIn(scope)

    /**
     * A successful response refreshes the penalty list before success is marked; if that refetch
     * fails, the outcome is reported as a feedback failure.
     */
    internal fun onSuccess(response: BaseResponse) {
        if (response.isSuccess()) {
            viewModelScope.launch {
                // FeedbackSucceeded here always carries true, since this branch only runs when
                // isSuccess() holds.
                kotlin.runCatching { getPenaltiesUseCase() }
                    .mapCatching { sendAction(ViewAction.FeedbackSucceeded(response.isSuccess())) }
                    .onFailure { onFeedbackError(it) }
            }
        } else {
            // An unsuccessful response is published as it is, without conversion.
            updateResponse(response)
        }
    }

    /**
     * Shared by OnErrorFunction and the failed refetch; the throwable becomes a response through
     * BaseResponse.fromThrowable.
     */
    internal fun onFeedbackError(throwable: Throwable) {
        updateResponse(BaseResponse.fromThrowable(throwable))
    }

    /**
     * Every failure path ends here: FeedbackFailed clears loading, then the response is published.
     */
    private fun updateResponse(baseResponse: BaseResponse) {
        sendAction(ViewAction.FeedbackFailed)
        responseState.value = baseResponse
    }

    /**
     * All flags default to false: nothing loading, no success, and the send button disabled.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val isSuccessResponse: Boolean = false,
        val isSendButtonEnableState: Boolean = false,
    ) : mvi.ViewState

    sealed class ViewAction : mvi.ViewAction {
        object FeedbackLoading : ViewAction()

        object FeedbackFailed : ViewAction()

        class SendButtonStateChanged(val isSendButtonEnableState: Boolean) : ViewAction()

        class FeedbackSucceeded(val isSuccessResponse: Boolean) : ViewAction()

    }

    /**
     * Only FeedbackFailed resets isLoading to false, so once FeedbackLoading is dispatched the loading
     * flag stays true unless an error or unsuccessful response is reported.
     */
    override fun reduce(viewAction: ViewAction) = when (viewAction) {
        is ViewAction.FeedbackLoading -> currentState.copy(
            isLoading = true,
        )

        is ViewAction.FeedbackFailed -> currentState.copy(
            isLoading = false,
        )

        is ViewAction.FeedbackSucceeded -> currentState.copy(
            isSuccessResponse = viewAction.isSuccessResponse,
        )

        is ViewAction.SendButtonStateChanged -> currentState.copy(
            isSendButtonEnableState = viewAction.isSendButtonEnableState,
        )

    }

}
