/*
 * Drives the refuel screen in MVI style: each public method sends ViewActions, reduce folds each
 * one into a new ViewState copy, and error responses go separately into errorEvents. On creation
 * it loads support web-view params. onGetProilStatus loads the saved URL, the refuel data and the
 * config amounts, and publishes the status only when no URL is saved. onGetSavedProilUrl publishes
 * the saved URL instead. reportRefuelStatus maps the status held in state through
 * RefuelResponseMapper into errorEvents.
 */
package dalrodex.today.refuel.presentation

import androidx.lifecycle.viewModelScope
import app.car.booking.Car
import repository.ConfigRepository
import app.errormapping.ErrorMapper
import app.order.repository.DriverSession
import support.GetSupportWebViewParamsUseCase
import support.SupportWebViewParams
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import money.Money
import refuel.RefuelData
import refuel.repository.RefuelRepository
import dalrodex.today.api.response.ErrorResponse

class RefuelViewModel(
    private val refuelRepository: RefuelRepository,
    private val screenMetaMapper: RefuelResponseMapper,
    private val errorHandler: ErrorMapper,
    private val orderRepository: DriverSession,
    private val configRepository: ConfigRepository,
    private val getSupportWebViewParamsUseCase: GetSupportWebViewParamsUseCase
): BaseViewModel<RefuelViewModel.ViewState, RefuelViewModel.ViewAction>(ViewState()) {

    /**
     * Both values are read from the session once, when the view model is built, and are not
     * refreshed afterward.
     */
    val order: Car? = orderRepository.getProvider()
    val proilUrl: String? = orderRepository.getLocationTracker()?.orderId
    val errorEvents = MutableStateFlow<ErrorResponse?>(null)

    init {
        viewModelScope.launch {
            val params = getSupportWebViewParamsUseCase()
            // The params may be null; reduce stores them as they are.
            sendAction(ViewAction.SupportWebViewParamsLoaded(params))
        }
    }

    sealed class ViewAction : mvi.ViewAction {
        class OpenHowFueling(val isShow: Boolean): ViewAction()
        class OpenUrl(val url: String?): ViewAction()
        class Loading(val isLoading: Boolean): ViewAction()
        class RefuelStatusLoaded(val refuelStatus: RefuelData, val refuelBonusAmount: Money, val minRefuelAmount: Money): ViewAction()
        class Unsupported(val url: String): ViewAction()
        class SupportWebViewParamsLoaded(val params: SupportWebViewParams?): ViewAction()
    }

    fun onGetProilStatus() = viewModelScope.launch {
        try {
            sendAction(ViewAction.Loading(true))
            val proilUrl = refuelRepository.getProilUrl()
            // getOrThrow turns a failed Result into an exception, which the catch below handles by
            // clearing loading and publishing a mapped error.
            val status = refuelRepository.getRefuelData().getOrThrow()
            // Missing config values fall back to Money(5000) and Money(60000), the same values as
            // the ViewState defaults.
            val refuelBonusAmount = configRepository.getRefuelBonusAmount() ?: Money(5000)
            val minRefuelAmount = configRepository.getMinRefuelAmount() ?: Money(60000)
            // При наличии сохранённого URL статус не отправляем
            if (proilUrl.isNullOrEmpty().not()) {
                    // This return sends no further action, so isLoading stays true until a later
                    // action such as OpenUrl resets it.
                    return@launch
            }
            sendAction(ViewAction.RefuelStatusLoaded(status, refuelBonusAmount, minRefuelAmount))
        } catch (e: Exception) {
            sendAction(ViewAction.Loading(false))
            errorEvents.value = errorHandler.toErrorResponse(e)
        }
    }

    fun onGetSavedProilUrl() = viewModelScope.launch {
        sendAction(ViewAction.Loading(true))
        val savedProilUrl = refuelRepository.getProilUrl()
        // OpenUrl clears loading and stores the URL in state, even when the URL is null.
        sendAction(ViewAction.OpenUrl(savedProilUrl))
    }

    /**
     * While no status is in state, the mapper returns null and errorEvents becomes null. An
     * exception from mapping or assigning is replaced by an empty ErrorResponse().
     */
    fun reportRefuelStatus() = runCatching { screenMetaMapper.toErrorResponse(currentState.proilStatus) }
        .mapCatching { errorEvents.value = it }
        .onFailure { errorEvents.value = ErrorResponse() }

    /**
     * Loading(true) is reduced first, then OpenHowFueling sets isLoading back to false. The net
     * result is the how-to flag set with loading off.
     */
    fun showLoading() {
        sendAction(ViewAction.Loading(true))
        sendAction(ViewAction.OpenHowFueling(true))
    }

    /**
     * Each branch copies currentState, so fields it does not name keep their values. Every branch
     * except Loading and SupportWebViewParamsLoaded also sets isLoading to false.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.Loading -> currentState.copy(isLoading = viewAction.isLoading)
        is ViewAction.OpenHowFueling -> currentState.copy(actionOpenHowFueling = viewAction.isShow, isLoading = false)
        is ViewAction.OpenUrl -> currentState.copy(isLoading = false, proilUrl = viewAction.url)
        is ViewAction.RefuelStatusLoaded -> currentState.copy(isLoading = false, proilStatus = viewAction.refuelStatus, refuelBonusAmount = viewAction.refuelBonusAmount, minRefuelAmount = viewAction.minRefuelAmount)
        is ViewAction.Unsupported -> currentState.copy(isLoading = false, proilUrl = viewAction.url)
        is ViewAction.SupportWebViewParamsLoaded -> currentState.copy(supportWebViewParams = viewAction.params)
    }

    data class ViewState(
        val isLoading: Boolean? = null,
        val proilStatus: RefuelData? = null,
        val proilUrl: String? = null,
        val actionOpenHowFueling: Boolean = false,
        val isNewRefuelReceiptFlowEnabled: Boolean = false,
        val refuelBonusAmount: Money = Money(5000),
        val minRefuelAmount: Money = Money(60000),
        val supportWebViewParams: SupportWebViewParams? = null,
    ) : mvi.ViewState
}
