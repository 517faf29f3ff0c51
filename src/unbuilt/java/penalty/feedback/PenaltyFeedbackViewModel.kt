package penalty.feedback

import androidx.lifecycle.viewModelScope
import app.config3.ConfigFeaturesAvailabilityUseCase
import app.penalty.usecase.AppealPenaltyTextUseCase
import app.penalty.usecase.AppealPenaltyUseCase
import app.qualifiers.AppScope
import app.qualifiers.FeatureScope
import app.text.watchTextLength
import app.viewmodel.BaseViewModel
import core.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import dalrodex.today.api.response.BaseResponse

class PenaltyFeedbackViewModel constructor(
    private val sendPenaltyFeedbackUseCase: AppealPenaltyUseCase,
    private val sendPenaltyFeedbackV3UseCase: AppealPenaltyTextUseCase,
    private val configFeaturesAvailabilityUseCase: ConfigFeaturesAvailabilityUseCase,
) : BaseViewModel<PenaltyFeedbackViewModel.ViewState, PenaltyFeedbackViewModel.ViewAction>(ViewState()) {


    val loadingState = state.map(::isLoadingState)
    val successState = state.map(::isSuccessState)
    val sendButtonEnabledState = state.map(::isSendButtonEnabledState)

    /**
     * Holds the latest error response and starts as null. Being a StateFlow, it drops a new value
     * equal to the current one.
     */
    val responseLiveData = MutableStateFlow<BaseResponse?>(null)

    private fun isLoadingState(state: ViewState) = state.isLoading
    private fun isSuccessState(state: ViewState) = state.isSuccessResponse
    private fun isSendButtonEnabledState(state: ViewState) = state.isSendButtonEnableState

    private fun emitError(throwable: Throwable) = emitResponse(BaseResponse.fromThrowable(throwable))

    private fun emitResponse(baseResponse: BaseResponse) {
        responseLiveData.value = baseResponse
    }

    private fun postSendButtonState(isEnabled: Boolean) {
        sendAction(ViewAction.SendButtonStateChanged(isEnabled))
    }

    /**
     * Each action copies only its own field, so the other fields keep their last values. Loading
     * never sets isLoading back to false, even after a response or an error.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.SendButtonStateChanged -> {
            currentState.copy(isSendButtonEnableState = viewAction.isSendButtonEnableState)
        }
        is ViewAction.Loading -> {
            currentState.copy(isLoading = true)
        }
        is ViewAction.ResponseReceived -> {
            currentState.copy(isSuccessResponse = viewAction.isSuccessResponse)
        }
    }

    /**
     * Sends the feedback through the V3 text use case when the config flag is on, otherwise
     * through the older one. Both get the same tripId and feedback.
     */
    fun onReady(tripId: String, feedback: String) = viewModelScope.launch {
        sendAction(ViewAction.Loading)
        try {
            val response = if (configFeaturesAvailabilityUseCase.isPenaltyV3Enabled()) {
                sendPenaltyFeedbackV3UseCase.send(tripId, feedback)
            } else {
                sendPenaltyFeedbackUseCase.send(tripId, feedback)
            }
            // Any request that completes without an exception counts as a success
            sendAction(ViewAction.ResponseReceived(true))


        } catch (e: Exception) {
            // Failures go only to responseLiveData. isSuccessResponse keeps whatever value it had
            // before.
            emitError(e)
        }
    }

    /**
     * The send button is toggled by the watcher with a threshold of 4, through the same reducer as
     * the other actions.
     */
    fun bindTextChanges(textChangesWatcherFlow: Flow<CharSequence>) =
        watchTextLength(viewModelScope, textChangesWatcherFlow, 4) { isButtonEnabled ->
            postSendButtonState(isButtonEnabled)
        }

    sealed class ViewAction : AppScope {
        class SendButtonStateChanged(val isSendButtonEnableState: Boolean) : ViewAction()
        class ResponseReceived(val isSuccessResponse: Boolean) : ViewAction()
        object Loading : ViewAction()
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val isSuccessResponse: Boolean = false,
        val isSendButtonEnableState: Boolean = false
    ) : FeatureScope

}
