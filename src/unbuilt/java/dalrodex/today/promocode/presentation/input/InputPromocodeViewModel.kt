/*
 * Drives a promocode entry screen. onSavePromocode raises loading, logs the save, then calls the
 * registration use case for the REGISTRATION source and the ordinary one otherwise, and turns the
 * result into a ViewAction that reduce folds into a new ViewState. Failures go through
 * handleSaveError, which publishes the mapped ErrorResponse on errorResponses, clears loading and
 * logs the error. Debounced text changes toggle the button, and handleDeeplink consumes a stored
 * deeplink code once. Every reduction nulls the result fields it does not set, so a response,
 * deeplink or registration info stays in the state only until the next action.
 */
package dalrodex.today.promocode.presentation.input

import textwatcher.TextDebouncer
import promocodemodel.PromocodeRegistrationInfo
import promocodemodel.PromocodeResponse
import promocodeusecase.PutPromocodeInRegistrationUseCase
import promocodeusecase.PutPromocodeUseCase
import promocodeanalytics.AnalyticTracker
import storage.PreferencesStorage
import source.CardSource
import app.viewmodel.BaseViewModel
import app.errormapping.ErrorMapper as ErrorHandler
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.models.map.Car

class InputPromocodeViewModel(
    private val putPromocodeUseCase: PutPromocodeUseCase,
    private val putPromocodeInRegistrationUseCase: PutPromocodeInRegistrationUseCase,
    private val analyticTracker: AnalyticTracker,
    private val errorHandler: ErrorHandler,
    private val preferencesStorage: PreferencesStorage
) : BaseViewModel<InputPromocodeViewModel.ViewState, InputPromocodeViewModel.ViewAction>(ViewState()) {

    /**
     * Delay handed to TextDebouncer.debounce in observeTextChanges; its unit is set by that
     * helper.
     */
    private val debounceTime = 4
    /**
     * With replay = 1 a collector that subscribes after a failure still gets the latest error, and
     * DROP_OLDEST lets tryEmit in handleSaveError replace the previous error instead of failing.
     */
    val errorResponses = MutableSharedFlow<ErrorResponse>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun trackPromocodeView(flow: CardSource, car: Car?, orderId: String?) =
        analyticTracker.trackView(flow, car, orderId)

    private fun trackPromocodeSave(flow: CardSource, car: Car?, orderId: String?, code: String) =
        analyticTracker.trackSave(flow, car, orderId, code)

    private fun trackSaveSuccess(flow: CardSource, car: Car?, orderId: String?, code: String) =
        analyticTracker.trackSuccess(flow, car, orderId, code)

    /**
     * Shared failure path for both save branches; it clears loading itself because on success
     * reduce clears it instead.
     */
    private fun handleSaveError(
        throwable: Throwable,
        flow: CardSource,
        car: Car?,
        orderId: String?,
        code: String
    ) {
        val errorResponse = errorHandler.toErrorResponse(throwable)
        errorResponses.tryEmit(errorResponse)
        sendAction(ViewAction.LoadingChanged(false))
        // Analytics gets message when present, else description, else an empty string; for
        // example, a null message with description "Expired" logs "Expired".
        val errorMessage = errorResponse.message ?: errorResponse.description.orEmpty()
        analyticTracker.trackError(flow, car, orderId, errorMessage, code)
    }

    private suspend fun onSavePromocodeAtUsualCase(
        code: String,
        flow: CardSource,
        car: Car?,
        orderId: String?
    ) {
        // runCatching also wraps trackSaveSuccess and sendAction, so an exception thrown after a
        // successful put is still reported through handleSaveError.
        runCatching {
            val result = putPromocodeUseCase.execute(code)
            trackSaveSuccess(flow, car, orderId, code)
            sendAction(ViewAction.PromocodeResponseReceived(result))
        }.onFailure { throwable ->
            handleSaveError(throwable, flow, car, orderId, code)
        }
    }

    /**
     * Same steps as the usual case, but the result is PromocodeRegistrationInfo and is reduced
     * through RegistrationInfoReceived.
     */
    private suspend fun onSavePromocodeInRegistration(
        code: String,
        flow: CardSource,
        car: Car?,
        orderId: String?
    ) {
        runCatching {
            val result = putPromocodeInRegistrationUseCase.execute(code)
            trackSaveSuccess(flow, car, orderId, code)
            sendAction(ViewAction.RegistrationInfoReceived(result))
        }.onFailure { throwable ->
            handleSaveError(throwable, flow, car, orderId, code)
        }
    }

    /**
     * Returns the launched Job; loading is raised and the save tracked before the use case runs,
     * so both happen even when the call fails at once.
     */
    fun onSavePromocode(code: String, flow: CardSource, car: Car?, orderId: String?) =
        viewModelScope.launch {
            sendAction(ViewAction.LoadingChanged(true))
            trackPromocodeSave(flow, car, orderId, code)
            // Only the REGISTRATION source uses the registration use case; every other CardSource
            // goes through PutPromocodeUseCase.
            if (flow == CardSource.REGISTRATION) {
                onSavePromocodeInRegistration(code, flow, car, orderId)
            } else {
                onSavePromocodeAtUsualCase(code, flow, car, orderId)
            }
        }

    /**
     * Each debounced Boolean replaces isButtonEnable and leaves isLoading as it was.
     */
    fun observeTextChanges(textChangesWatcherFlow: Flow<CharSequence>) =
        TextDebouncer.debounce(viewModelScope, textChangesWatcherFlow, debounceTime) { hasText ->
            sendAction(ViewAction.ButtonEnabledChanged(hasText))
        }

    fun handleDeeplink(
        flow: CardSource,
        car: Car?,
        orderId: String?
    ) {
        // The stored code is removed after reading whether or not it was present, so a second call
        // finds nothing; tracking runs in both cases.
        val deeplink = preferencesStorage.getString("PROMOCODE_DEEPLINKING")
        if (deeplink != null) {
            sendAction(ViewAction.DeeplinkReceived(deeplink))
        }
        preferencesStorage.remove("PROMOCODE_DEEPLINKING")
        analyticTracker.trackDeeplink(flow, car, orderId)
    }


    /**
     * Each branch builds the state from currentState; a field a branch does not name, such as
     * isLoading in ButtonEnabledChanged, carries over unchanged.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {

        is ViewAction.LoadingChanged -> {
            // Starting or ending a save resets the button flag to null along with every previous
            // result.
            currentState.copy(
                isLoading = viewAction.isLoading,
                isButtonEnable = null,
                promocodeResponse = null,
                deeplinkPromocode = null,
                promocodeRegistrationInfo = null
            )
        }

        is ViewAction.ButtonEnabledChanged -> {
            currentState.copy(
                isButtonEnable = viewAction.isButtonEnable,
                promocodeResponse = null,
                deeplinkPromocode = null,
                promocodeRegistrationInfo = null
            )
        }

        is ViewAction.PromocodeResponseReceived -> {
            currentState.copy(
                isLoading = false,
                isButtonEnable = null,
                promocodeResponse = viewAction.promocodeResponse,
                deeplinkPromocode = null,
                promocodeRegistrationInfo = null
            )
        }

        is ViewAction.RegistrationInfoReceived -> {
            currentState.copy(
                isLoading = false,
                isButtonEnable = null,
                promocodeResponse = null,
                deeplinkPromocode = null,
                promocodeRegistrationInfo = viewAction.promocodeRegistrationInfo
            )
        }

        is ViewAction.DeeplinkReceived -> {
            // A deeplink forces isButtonEnable to true and isLoading to false regardless of
            // earlier text input.
            currentState.copy(
                isLoading = false,
                isButtonEnable = true,
                promocodeResponse = null,
                deeplinkPromocode = viewAction.deeplinkPromocode,
                promocodeRegistrationInfo = null
            )
        }

    }

    sealed class ViewAction : mvi.ViewAction {
        class LoadingChanged(val isLoading: Boolean) : ViewAction()
        class ButtonEnabledChanged(val isButtonEnable: Boolean) : ViewAction()
        class PromocodeResponseReceived(val promocodeResponse: PromocodeResponse) : ViewAction()
        class RegistrationInfoReceived(val promocodeRegistrationInfo: PromocodeRegistrationInfo) : ViewAction()
        /**
         * Nullable, although handleDeeplink only sends this action with a non-null string.
         */
        class DeeplinkReceived(val deeplinkPromocode: String?) : ViewAction()
    }

    /**
     * isButtonEnable has three values: null after loading changes or a result arrives, true or
     * false from text input, and true from a deeplink.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val isButtonEnable: Boolean? = null,
        val promocodeResponse: PromocodeResponse? = null,
        val deeplinkPromocode: String? = null,
        val promocodeRegistrationInfo: PromocodeRegistrationInfo? = null
    ) : mvi.ViewState
}
