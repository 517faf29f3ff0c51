/*
 * Drives a promocode info screen: it fetches a promocode by code, maps the response to a
 * PromocodeItem and reports user actions to analytics. Every change goes through sendAction into
 * reduce, which builds a new ViewState, and the three LiveData fields each expose one part of that
 * state. Each network call runs in viewModelScope inside runCatching, and any failure goes to
 * handleError, which publishes an ErrorResponse and turns loading off. The code stored by
 * onDeeplinkRedirect is only used by a later onToggleChange, so that redirect has to run first for
 * a deeplink toggle to send a code.
 */
package dalrodex.today.promocode.presentation.info

import Kt.ChangeToggleRequest
import Lt.PromocodeResponse
import Jt.PromocodeItem
import Nt.ChangePromocodeToggleUseCase
import Nt.GetPromoCodeByIdUseCase
import Nt.PromocodeMapper
import Nt.PutPromocodeInputCallbackUseCase
import Qt.AnalyticTracker
import Ro.PreferencesStorage
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import bn.CardSource
import fk.launch
import ik.loyaltyPointsFlow
import ip.map
import app.viewmodel.BaseViewModel
import app.errormapping.ErrorMapper as ErrorHandler
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.models.map.Car

/**
 * State starts from ViewState(), where isLoading is true, so the screen shows loading until a
 * response or an error arrives.
 */
class VelraRioViewModel(
    private val getPromoCodeByIdUseCase: GetPromoCodeByIdUseCase,
    private val changePromocodeToggleUseCase: ChangePromocodeToggleUseCase,
    private val promocodeMapper: PromocodeMapper,
    private val errorHandler: ErrorHandler,
    private val analyticTracker: AnalyticTracker,
    private val preferencesStorage: PreferencesStorage,
    private val putPromocodeInputCallbackUseCase: PutPromocodeInputCallbackUseCase
) : BaseViewModel<VelraRioViewModel.ViewState, VelraRioViewModel.ViewAction>(ViewState()) {
    // Code returned by the deeplink callback; used when the toggle is changed without an explicit code
    private var promocodeCode: String? = null

    val isLoading: LiveData<Boolean> = stateFlow().map { it.isLoading }
    val item: LiveData<PromocodeItem> = stateFlow().map { it.item }
    val isChecked: LiveData<Boolean> = stateFlow().map { it.isChecked }
    /**
     * Holds null until the first failure; each later failure replaces the value.
     */
    val errorEvent = loyaltyPointsFlow<ErrorResponse?>(null)

    /**
     * Sets the error before ending loading, so a failure in any launched chain leaves the screen
     * out of the loading state.
     */
    private fun handleError(t: Throwable) {
        errorEvent.value = errorHandler.toErrorResponse(t)
        sendAction(ViewAction.LoadingAction(false))
    }

    private fun trackPromocodeApplied(
        flow: CardSource,
        car: Car?,
        orderId: String?,
        promocode: String?
    ) {
        analyticTracker.trackPromocodeApplied(
            cardSource = flow,
            car = car,
            orderId = orderId,
            referralCode = promocode
        )
    }

    private fun afterOnChangeToggle(code: String?) {
        // A null code skips the reload, which is the case for deeplink toggles, so their item is
        // not refreshed after the toggle request.
        code ?: return
        viewModelScope.launch {
            runCatching {
                getPromoCodeByIdUseCase.execute(code)
            }.mapCatching {
                sendAction(ViewAction.ItemAction(item = promocodeMapper.map(it)))
            }.onFailure { t -> handleError(t) }
        }
    }

    fun onViewCreated(
        flow: CardSource,
        car: Car?,
        promocode: String?,
        orderId: String?,
        code: String?
    ) {
        // Without a code, no request is made and no analytics are sent.
        code ?: return

        viewModelScope.launch {
            runCatching {
                getPromoCodeByIdUseCase.execute(code)
            }.mapCatching {
                onPromocodeResponse(
                    response = it,
                    flow = flow,
                    car = car,
                    promocode = promocode,
                    orderId = orderId
                )
            }.onFailure { t -> handleError(t) }
        }
    }

    fun onPromocodeResponse(
        response: PromocodeResponse,
        flow: CardSource,
        car: Car?,
        promocode: String?,
        orderId: String?
    ) {
        // Analytics are sent before the state update, both for the initial load and for the
        // deeplink redirect.
        trackPromocodeApplied(flow, car, orderId, promocode)
        // Replaces the item and the checked flag together and turns loading off in the same reduce
        // step.
        sendAction(
            ViewAction.ToggleAction(
                promocodeMapper.map(response),
                response.isChecked
            )
        )
    }

    fun onToggleChange(
        flow: CardSource,
        car: Car?,
        orderId: String?,
        isChecked: Boolean,
        code: String?,
        promocode: String?
    ) {
        when {
            // Returns only when both conditions hold. For example, code = null with flow =
            // DEEPLINK goes on and sends the promocodeCode kept from the redirect, while code =
            // null with any other flow returns without tracking.
            code == null && flow != CardSource.DEEPLINK -> return
            else -> {
                analyticTracker.trackToggleChange(flow, car, orderId, promocode, isChecked)
                viewModelScope.launch {
                    runCatching {
                        changePromocodeToggleUseCase.execute(
                            ChangeToggleRequest(
                                promocode = code ?: promocodeCode,
                                isChecked = isChecked
                            )
                        )
                    }.mapCatching {
                        afterOnChangeToggle(code)
                    }.onFailure { t -> handleError(t) }
                }
            }
        }
    }

    fun onApplyPromocode(
        flow: CardSource,
        car: Car?,
        promocode: String?,
        orderId: String?
    ) {
        // Only reports to analytics and changes no state.
        analyticTracker.trackApplyPromocode(flow, car, orderId, promocode)
    }

    fun onDeeplinkOpened(
        flow: CardSource,
        car: Car?,
        promocode: String?,
        orderId: String?,
        deeplink: String
    ) {
        // Any other deeplink string is ignored, and a null promocode is sent as an empty string.
        when (deeplink) {
            "mobilityapp://loyalty" -> {
                analyticTracker.trackLoyaltyDeeplink(flow, car, orderId, promocode.orEmpty())
            }
            "mobilityapp://profile" -> {
                analyticTracker.trackProfileDeeplink(flow, car, orderId, promocode.orEmpty())
            }
        }
    }

    fun resetView() {
        sendAction(ViewAction.IdleAction)
    }

    fun onDeeplinkRedirect(flow: CardSource, car: Car?, orderId: String?) {
        sendAction(ViewAction.LoadingAction(true))
        // Loading is posted before this check, so with no stored code it is turned off again here.
        val code = preferencesStorage.getString("citydrive://apply-promocode") ?: run {
            sendAction(ViewAction.LoadingAction(false))
            return
        }
        // Both events are tracked before the request finishes, so they are sent even if the
        // request fails.
        analyticTracker.trackPromocodeDeeplink(code)
        trackPromocodeApplied(flow, car, orderId, code)

        viewModelScope.launch {
            runCatching {
                putPromocodeInputCallbackUseCase.execute(code)
            }.mapCatching {
                // Kept so that a later deeplink toggle, which has no code of its own, can send
                // this one.
                promocodeCode = it.promocode
                onPromocodeResponse(
                    response = it,
                    flow = CardSource.DEEPLINK,
                    car = null,
                    promocode = code,
                    orderId = null
                )
            }.onFailure { t -> handleError(t) }
        }
        // Runs right after the coroutine is launched, not after it finishes, so the stored code is
        // removed whether or not the request succeeds.
        preferencesStorage.remove("citydrive://apply-promocode")
    }

    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.ItemAction -> currentState.copy(item = viewAction.item, isLoading = false)
            is ViewAction.LoadingAction -> currentState.copy(isLoading = viewAction.isLoading)
            is ViewAction.ToggleAction -> currentState.copy(
                item = viewAction.item,
                isChecked = viewAction.isChecked,
                isLoading = false
            )
            is ViewAction.IdleAction -> {
                // True only when the checked state matches the promocode's active flag
                currentState.copy(isSwitchChanged = currentState.run {
                    // A null item or null details gives false. For example, isChecked = true with
                    // isActive = true gives true, and isChecked = true with isActive = false gives
                    // false.
                    item?.details?.let {
                        isChecked == it.isActive
                    } == true
                })
            }
        }
    }

    /**
     * Each action maps to exactly one state change in reduce.
     */
    sealed class ViewAction : Oo.ViewAction {
        object IdleAction : ViewAction()
        class LoadingAction(val isLoading: Boolean) : ViewAction()
        class ToggleAction(val item: PromocodeItem, val isChecked: Boolean) : ViewAction()
        class ItemAction(val item: PromocodeItem) : ViewAction()
    }

    /**
     * isSwitchChanged stays null until the first IdleAction is reduced.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val item: PromocodeItem? = null,
        val isSwitchChanged: Boolean? = null,
        val isChecked: Boolean = false
    ) : Oo.ViewState

}
