/*
 * Drives the add-payment-method screen: view callbacks launch coroutines in viewModelScope that
 * call repositories and use cases, and results come back either as ViewActions folded by reduce
 * into an immutable ViewState or as one-off events. Card and SberPay binding post PaymentEvent
 * subclasses on navigationEvents, while card-binding errors go out as text on formUrl.
 * onViewCreated loads config features to decide whether SberPay is offered, then fetches support
 * web view parameters.
 */
package paymentmethods.presentation

import androidx.lifecycle.viewModelScope
import app.config2.AppConfig2
import app.viewmodel.BaseViewModel
import core.SingleLiveEvent
import kotlinx.coroutines.launch
import repository.ConfigRepository
import spayment.SPayRepository
import mvi.ViewAction as BaseViewAction
import mvi.ViewState as BaseViewState
import paymentmethod.repository.PaymentMethodsRepository
import cardbinding.BindSPayCardUseCase
import session.SessionIdUseCase
import support.GetSupportWebViewParamsUseCase
import support.SupportWebViewParams
import dalrodex.today.api.response.BaseResponse

class AddPaymentMethodViewModel(
    private val bindSPayCardUseCase: BindSPayCardUseCase,
    private val configRepository: ConfigRepository,
    private val sessionIdUseCase: SessionIdUseCase,
    private val sPayRepository: SPayRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val getSupportWebViewParamsUseCase: GetSupportWebViewParamsUseCase,
) : BaseViewModel<AddPaymentMethodViewModel.ViewState, AddPaymentMethodViewModel.ViewAction>(initialViewState = ViewState()) {

    /**
     * Carries only the error text posted by postError; URLs from card binding go out on
     * navigationEvents instead.
     */
    private val formUrlEvents = SingleLiveEvent<String>()
    val formUrl: SingleLiveEvent<String>
        get() = formUrlEvents

    private val navigationEventsSource = SingleLiveEvent<PaymentEvent>()
    /**
     * Delegates to navigationEventsSource, so observers see the same instance the coroutines post
     * to.
     */
    val navigationEvents: SingleLiveEvent<PaymentEvent> by ::navigationEventsSource

    private fun launchAddCard() = viewModelScope.launch {
        try {
            sendAction(ViewAction.ShowLoading)
            // getOrThrow turns a failed bind result into an exception, which lands in postError.
            val url = paymentMethodsRepository.bindCard().getOrThrow()
            navigationEventsSource.postValue(FormUrlNavigation(formUrl = url))
        } catch (t: Exception) {
            postError(t)
        } finally {
            // Runs on success and failure alike, so the loading flag set above is cleared either
            // way.
            sendAction(ViewAction.HideLoading)
        }
    }

    private fun postError(throwable: Throwable) {
        // Builds a response from the throwable and forwards only its text to formUrl observers.
        val response = BaseResponse.fromThrowable(throwable)
        formUrlEvents.postValue(response.text)
    }

    /**
     * Проверяет активность функции способа оплаты и запрос на наличие SberPay.
     * @param features фичи, полученные из конфигурации
     * @param isSPayEnabled признак включения СберПей
     */
    private fun checkSPayFeature(
        features: AppConfig2.Features?,
        isSPayEnabled: Boolean,
    ) {
        // A null features object or a missing sPay flag counts as unavailable; for example, null
        // features with isSPayEnabled true sends nothing and isSberPayEnabled stays false. This
        // method only ever sets the flag, never clears it.
        val isSPayAvailable = features?.sPaymentMethod?.sPay ?: false
        if (isSPayEnabled && isSPayAvailable) {
            sendAction(ViewAction.SberPayAvailable)
        }
    }

    override fun reduce(viewAction: ViewAction): ViewState {
        // Each action yields a copy of currentState with one field changed; Dismiss only resets
        // sPayComplete and leaves loading and SberPay availability as they are.
        return when (viewAction) {
            is ViewAction.ShowLoading -> currentState.copy(isLoading = true)
            is ViewAction.HideLoading -> currentState.copy(isLoading = false)
            is ViewAction.SberPayAvailable -> currentState.copy(isSberPayEnabled = true)
            is ViewAction.Dismiss -> currentState.copy(sPayComplete = false)
            is ViewAction.SPayCompleted -> currentState.copy(sPayComplete = true)
            is ViewAction.SupportParamsReceived -> currentState.copy(supportWebViewParams = viewAction.params)
        }
    }

    fun onAddCardClick() {
        launchAddCard()
    }

    fun onLoadingHidden() {
        sendAction(ViewAction.HideLoading)
    }

    fun onSPayClick() {
        viewModelScope.launch {
            try {
                sendAction(ViewAction.ShowLoading)
                val sPayModel = bindSPayCardUseCase("app://sampleapp/registration")
                navigationEventsSource.postValue(SPayNavigation(sPayModel = sPayModel))
            } catch (t: Exception) {
                // ошибка привязки не показывается пользователю
            } finally {
                sendAction(ViewAction.HideLoading)
            }
        }
    }

    fun onBackClick() {
        sendAction(ViewAction.Dismiss)
    }

    /**
     * Sends the bank invoice id with the current session to postSPay; only a successful result
     * marks sPayComplete, while a failure leaves state unchanged, with no loading shown and no
     * error posted.
     */
    fun onSPaySuccess(bankInvoiceId: String) {
        viewModelScope.launch {
            val sessionId = sessionIdUseCase.execute()
            val params = sPayRepository.postSPay(
                sessionId = sessionId,
                payload = bankInvoiceId
            )
            if (params.isSuccess) {
                sendAction(ViewAction.SPayCompleted)
            }
        }
    }

    fun onViewCreated(isSPayEnabled: Boolean) {
        viewModelScope.launch {
            sendAction(ViewAction.ShowLoading)
            try {
                val sessionId = sessionIdUseCase.execute()
                // A null session id is passed on as an empty string instead of skipping the config
                // request.
                val features = configRepository.getAllConfigFeatures(sessionId.orEmpty())
                checkSPayFeature(features = features, isSPayEnabled = isSPayEnabled)
            } catch (t: Exception) {
                // без фич конфигурации SberPay остаётся выключенным
            } finally {
                sendAction(ViewAction.HideLoading)
            }
            // Runs after finally whether or not the config load failed, so support parameters are
            // always requested; this call sits outside the try, so its failures are not caught
            // here.
            val params = getSupportWebViewParamsUseCase.getSupportWebViewParams()
            sendAction(ViewAction.SupportParamsReceived(params))
        }
    }

    data class ViewState(
        val isSberPayEnabled: Boolean = false,
        val isLoading: Boolean = false,
        val sPayComplete: Boolean = false,
        val supportWebViewParams: SupportWebViewParams? = null,
    ) : BaseViewState

    sealed class ViewAction : BaseViewAction {
        object ShowLoading : ViewAction()
        object HideLoading : ViewAction()
        object SberPayAvailable : ViewAction()
        object Dismiss : ViewAction()
        object SPayCompleted : ViewAction()
        /**
         * The only action carrying data; a null params value is stored as is in
         * supportWebViewParams.
         */
        class SupportParamsReceived(val params: SupportWebViewParams?) : ViewAction()
    }
}
