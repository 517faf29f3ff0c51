/*
 * Holds the state of a promocode bottom sheet and turns user events into network calls, analytics
 * events and state changes. Each state change here is sent as a ViewAction, and reduce builds the
 * next ViewState by copying the current one. isLoading, adapterItems and description expose parts
 * of that state as LiveData. Failures from toggling or saving go through handleError into
 * networkError or generalError, which also ends the loader. A toggle reloads the list without the
 * loader once the change succeeds, and switchPromocodeType chooses between the promoCodes and
 * corporatePromoCodes lists held here.
 */
package dalrodex.today.promocode.presentation.tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import cardflow.CardSource
import app.errormapping.ErrorMapper as ErrorHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import livedata.map
import mvi.StateAction
import mvi.StateChange
import promocodeadapter.PromocodeAdapterItems
import promocodeanalytics.AnalyticTracker
import promocodeanalytics.EnterAnalyticTracker
import promocodedomain.ChangePromocodeToggleUseCase
import promocodedomain.FetchB2bFeatureToggleUseCase
import promocodedomain.GetPromoCodesUseCase
import promocodedomain.PromocodeMapper
import promocodedomain.PutPromocodeUseCase
import promocodeitems.PromocodeItem
import promocoderequest.ChangeToggleRequest
import promocoderesponse.PromocodeList
import promocoderesponse.PromocodeResponse
import promocodetypes.ButtonCloseType
import textinput.debounceTextChanges
import java.net.UnknownHostException
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.models.map.Car

/**
 * Analytics is split over two trackers: analyticTracker gets list, switch, toggle and click
 * events, and enterAnalyticTracker gets entering, applying and failing a code.
 */
class PromocodeTicketsBottomSheetViewModel(
    internal val getPromoCodesUseCase: GetPromoCodesUseCase,
    internal val changePromocodeToggleUseCase: ChangePromocodeToggleUseCase,
    internal val putPromocodeUseCase: PutPromocodeUseCase,
    internal val mapper: PromocodeMapper,
    internal val errorHandler: ErrorHandler,
    private val analyticTracker: AnalyticTracker,
    private val enterAnalyticTracker: EnterAnalyticTracker,
    internal val fetchB2bFeatureToggleUseCase: FetchB2bFeatureToggleUseCase,
) : BaseViewModel<PromocodeTicketsBottomSheetViewModel.ViewState, PromocodeTicketsBottomSheetViewModel.ViewAction>(
    PromocodeTicketsBottomSheetViewModel.ViewState()
) {

    /**
     * Passed as the debounce argument to debounceTextChanges in observeTextChanges.
     */
    private val textChangeDebounce = 4

    /**
     * Each of these LiveData values follows one field of the reduced state.
     */
    val isLoading: LiveData<Boolean> = state.map { it.isLoading }
    val adapterItems: LiveData<PromocodeAdapterItems?> = state.map { it.adapterItems }
    val description: LiveData<String?> = state.map { it.description }

    /**
     * Both start null and keep the last mapped error until handleError writes again.
     * onSavePromocode reads them right after calling handleError.
     */
    val generalError = MutableStateFlow<ErrorResponse?>(null)
    val networkError = MutableStateFlow<ErrorResponse?>(null)

    /**
     * Read by switchPromocodeType. Both start empty, so a switch made before they are filled sends
     * an empty list.
     */
    internal var promoCodes = listOf<PromocodeItem>()
    internal var corporatePromoCodes = listOf<PromocodeItem>()

    /**
     * Every branch copies currentState. Each action resets isButtonEnable and promocodeResponse to
     * null, except the action that sets that field and PromocodesLoaded, which keeps every field
     * but adapterItems.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        // A loading change drops the button state and the last saved promocode
        is ViewAction.LoadingChanged -> currentState.copy(
            isLoading = viewAction.isLoading,
            isButtonEnable = null,
            promocodeResponse = null
        )
        is ViewAction.AdapterItemsShown -> currentState.copy(
            false,
            viewAction.adapterItems,
            null,
            viewAction.description,
            null
        )
        is ViewAction.ButtonEnabledChanged -> currentState.copy(
            isLoading = false,
            isButtonEnable = viewAction.isButtonEnable,
            promocodeResponse = null
        )
        is ViewAction.PromocodeSaved -> currentState.copy(
            isLoading = false,
            isButtonEnable = null,
            promocodeResponse = viewAction.promocodeResponse
        )
        is ViewAction.PromocodesLoaded -> {
            // If no adapter items were shown yet, the ?. call keeps adapterItems null, so the
            // switch leaves the state unchanged.
            val state = currentState
            state.copy(
                adapterItems = currentState.adapterItems?.copy(
                    viewAction.items,
                    viewAction.isCorporatePromoCodes
                )
            )
        }
    }

    /**
     * The switch is tracked first, then the matching list held here is sent. For example, true
     * sends corporatePromoCodes.
     */
    fun switchPromocodeType(isCorporatePromoCodes: Boolean, flow: CardSource) {
        analyticTracker.trackPromocodeSwitch(flow, isCorporatePromoCodes)
        sendAction(
            ViewAction.PromocodesLoaded(
                isCorporatePromoCodes,
                if (isCorporatePromoCodes) {
                    corporatePromoCodes
                } else {
                    promoCodes
                }
            )
        )
    }

    fun onChangeToggle(
        flow: CardSource,
        car: Car?,
        isEnabled: Boolean,
        code: String?,
        promocode: String?
    ) {
        // A null code stops here, before any analytics or network call.
        if (code == null) {
            return
        }
        analyticTracker.trackToggleChange(flow, car, promocode = promocode, isEnabled = isEnabled)
        viewModelScope.launch {
            // The list is reloaded only after the toggle request returns. Any throw skips the
            // reload and goes to handleError.
            try {
                changePromocodeToggleUseCase(ChangeToggleRequest(code, isEnabled))
                // Reload quietly, without showing the loader
                loadPromocodes(flow, car, null, false)
            } catch (error: Throwable) {
                handleError(error)
            }
        }
    }

    fun onButtonClose(
        buttonCloseType: ButtonCloseType,
        flow: CardSource,
        car: Car?,
        orderId: String?
    ) {
        // DEFAULT and CLOSE go to different trackers, and any other type is not tracked.
        when (buttonCloseType) {
            ButtonCloseType.DEFAULT -> analyticTracker.trackButtonClose(flow, car, orderId)
            ButtonCloseType.CLOSE -> enterAnalyticTracker.trackButtonClose(flow, car, orderId)
            else -> Unit
        }
    }

    /**
     * A null name is sent as an empty string.
     */
    fun onPromocodeClick(
        flow: CardSource,
        car: Car?,
        name: String?,
        subscriptionId: String
    ) = analyticTracker.trackPromocodeClick(flow, car, name = name.orEmpty(), subscriptionId = subscriptionId)

    fun trackPromocodeChange(
        flow: CardSource,
        car: Car?,
        promocode: String?
    ) = analyticTracker.trackPromocodeInput(flow, car, promocode)

    fun onPromocodeClosed(
        flow: CardSource,
        car: Car?,
        orderId: String?
    ) {
        // Closing is tracked as a close on one tracker and then as a view on the other, in this
        // order.
        analyticTracker.trackPromocodeClosed(flow, car, orderId)
        enterAnalyticTracker.trackPromocodeView(flow, car, orderId)
    }

    fun onSavePromocode(
        flow: CardSource,
        car: Car?,
        orderId: String?,
        code: String
    ) = viewModelScope.launch {
        // The entry is tracked before the request, so it is recorded even when saving fails.
        enterPromocode(flow, car, orderId, code)
        try {
            val response = putPromocodeUseCase.put(code)
            // Tracked only when put returns. The response then goes into state, which also turns
            // the loader off.
            trackPromocodeApplied(flow, car, orderId, code)
            sendAction(ViewAction.PromocodeSaved(response))
        } catch (error: Throwable) {
            handleError(error)
            // The message is read from whichever flow handleError has just set for this error.
            val errorResponse = if (error is UnknownHostException) networkError.value else generalError.value
            // With no mapped response or no message, the error is tracked with an empty string.
            trackPromocodeError(flow, car, orderId, code, errorResponse?.message ?: "")
        }
    }

    /**
     * Each debounced result becomes ButtonEnabledChanged, which also turns the loader off and
     * clears any saved response.
     */
    fun observeTextChanges(textChangesWatcherFlow: Flow<CharSequence>) =
        debounceTextChanges(
            viewModelScope,
            textChangesWatcherFlow,
            textChangeDebounce
        ) { isButtonEnable ->
            sendAction(ViewAction.ButtonEnabledChanged(isButtonEnable))
        }

    /**
     * Reloads with no flow, car or order id and without the loader. The returned Job ends once
     * loadPromocodes has started its own job, not when loading finishes.
     */
    fun onUpdateView() = viewModelScope.launch {
        loadPromocodes(withLoader = false)
    }

    fun loadPromocodes(
        flow: CardSource? = null,
        car: Car? = null,
        orderId: String? = null,
        withLoader: Boolean = true
    ): Job = viewModelScope.launch(
        block = ViewCreatedLoader(withLoader, this, flow, car, orderId)
    )

    internal fun enterPromocode(
        flow: CardSource,
        car: Car?,
        orderId: String?,
        code: String
    ) = enterAnalyticTracker.enterPromocode(
        flow,
        car,
        orderId,
        code
    )

    internal fun trackPromocodeView(
        flow: CardSource,
        car: Car?,
        orderId: String?
    ) = enterAnalyticTracker.trackPromocodeView(
        flow,
        car,
        orderId
    )

    // Offline errors go to networkError, all others to generalError
    internal fun handleError(error: Throwable) {
        val response = errorHandler.toErrorResponse(error)
        if (error is UnknownHostException) {
            networkError.value = response
        } else {
            generalError.value = response
        }
        // LoadingChanged also clears isButtonEnable and promocodeResponse, so an error drops any
        // earlier saved response.
        sendAction(ViewAction.LoadingChanged(false))
    }

    internal fun showPromocodes(
        flow: CardSource, car: Car?,
        orderId: String?, listOfPromoCodes: PromocodeList
    ): Job {
        // The order info and both lists are mapped only to hand them to trackPromocodesShown. No
        // state is changed here, and the tracker's Job is returned.
        val orderInfo = mapper.toOrderInfo(listOfPromoCodes.orderInfo)
        return analyticTracker.trackPromocodesShown(
            flow,
            car,
            orderId,
            mapper.toPromocodeItems(listOfPromoCodes.promoCodes),
            mapper.toPromocodeItems(listOfPromoCodes.corporatePromoCodes),
            listOfPromoCodes.isCorporate,
            orderInfo
        )
    }

    /**
     * The tracker takes the error text before the code, the reverse of this method's parameter
     * order.
     */
    internal fun trackPromocodeError(
        flow: CardSource,
        car: Car?,
        orderId: String?,
        code: String,
        error: String
    ) = enterAnalyticTracker.trackPromocodeError(
        flow,
        car,
        orderId,
        error,
        code
    )

    internal fun trackPromocodeApplied(
        flow: CardSource,
        car: Car?,
        orderId: String?,
        code: String
    ) = enterAnalyticTracker.trackPromocodeApplied(flow, car, orderId, code)

    /**
     * Each subclass is handled by exactly one branch of reduce.
     */
    sealed class ViewAction : StateAction {

        class LoadingChanged(val isLoading: Boolean) : ViewAction()

        class AdapterItemsShown(
            val adapterItems: PromocodeAdapterItems,
            val description: String?
        ) : ViewAction()

        class ButtonEnabledChanged(val isButtonEnable: Boolean) : ViewAction()

        class PromocodesLoaded(
            val isCorporatePromoCodes: Boolean,
            val items: List<PromocodeItem>
        ) : ViewAction()

        class PromocodeSaved(val promocodeResponse: PromocodeResponse) : ViewAction()

    }

    /**
     * isLoading starts true, so the sheet begins in the loading state until an action turns it
     * off.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val adapterItems: PromocodeAdapterItems? = null,
        val isButtonEnable: Boolean? = null,
        val description: String? = null,
        val promocodeResponse: PromocodeResponse? = null,
    ) : StateChange

}
