/*
 * Builds an early-bird order (tariff, day and time, address, car model) in a mutable flow and
 * turns it into view state through dispatched actions that reduce applies. Selecting car info
 * shows its conditions, requests the priority bank card for the current tariff, and restarts two
 * collectors that rerun validation when the order or the payment flag changes. Validation
 * publishes a bundle holding the whole order only when all four order fields are set and the
 * payment flag is true. Errors from the card request are reported and kept in a flow the screen
 * can read.
 */
package dalrodex.today.earlybird.create

import Fr.FlowTrigger
import Hs.CardsPaymentMethodsResponse
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import eo.GetCardsUseCase
import eo.GarlaVikSettingsRequest
import fk.Job
import fk.launch
import gq.CarInfo
import gq.TariffsDto
import gs.TariffType
import ik.MutableStateFlow
import ik.update
import io.PriorityCardMapper
import iq.CreateOrderInput
import iq.OrderAddress
import iq.OrderDateTime
import jo.PriorityCard
import jp.BaseViewModel
import jq.CarInfoResponse.CarConditions
import mq.GetCachedTariffsUseCase
import dalrodex.today.analyticsV2.domain.tracker.ErrorTracker

internal class EarlyBirdBookInfoViewModel constructor(
    private val getCardsUseCase: GetCardsUseCase,
    private val priorityCardMapper: PriorityCardMapper,
    private val getCachedTariffsUseCase: GetCachedTariffsUseCase
) : BaseViewModel<EarlyBirdBookInfoViewModel.ViewState, EarlyBirdBookInfoViewModel.ViewAction>(ViewState()) {

    /**
     * isReadyToCreateOrder stays null until validation first runs, and validation only runs inside
     * the collectors started by onCarInfoSelected. isPaymentInfoLoading tracks the card request
     * and is separate from the paymentInfoLoading flow.
     */
    data class ViewState(
        val isPaymentInfoLoading: Boolean = false,
        val tariffsDto: TariffsDto? = null,
        val conditionsInfo: CarConditions? = null,
        val card: PriorityCard? = null,
        val dateTime: String? = null,
        val createOrderBundle: Bundle? = null,
        val isReadyToCreateOrder: Boolean? = null,
    ) : Oo.ViewState

    /**
     * The select and update methods fill this in. It is checked only by the collector that
     * onCarInfoSelected starts, so a change made before that is not validated on its own.
     */
    private val orderState = MutableStateFlow<CreateOrderInput>(value = CreateOrderInput())
    /**
     * This flag gates validation. Only showPaymentInfoLoading sets it, always to true, and
     * onCardLoaded calls that on each card response. Nothing here resets it to false.
     */
    private val paymentInfoLoading = MutableStateFlow(value = false)
    private val errorMessage = MutableStateFlow<String?>(value = null)
    /**
     * These jobs are kept so onCarInfoSelected can cancel the previous collectors before starting
     * new ones. Without that, each selection would add more collectors validating the same order.
     */
    private var orderStatusJob: Job? = null
    private var bankCardStatusJob: Job? = null

    sealed class ViewAction : Oo.ViewAction {
        class ConditionsShown(val conditionsInfo: CarConditions) : ViewAction()
        class CardLoaded(val card: PriorityCard?) : ViewAction()
        class TariffsLoaded(val tariffsDto: TariffsDto) : ViewAction()
        class DateTimeChosen(val dateTime: String) : ViewAction()
        class OrderBundleReady(val bundle: Bundle?, val isReadyToCreateOrder: Boolean) : ViewAction()
        class PaymentInfoLoadingChanged(val isPaymentInfoLoading: Boolean) : ViewAction()
    }

    /**
     * Example: tariff, dateTime, address and carModelId are all set, but no card response has
     * arrived, so the flag is false. isReady is then false and a null bundle is dispatched, which
     * clears any earlier createOrderBundle.
     */
    private fun validateOrder(order: CreateOrderInput) {
        val isReady = order.tariff != null &&
            order.dateTime != null &&
            order.address != null &&
            order.carModelId != null &&
            paymentInfoLoading.value
        val orderBundle = if (isReady) bundleOf("ORDER_CAR_KEY" to order) else null
        dispatch(ViewAction.OrderBundleReady(orderBundle, isReady))
    }

    private fun selectCarModel(carModelId: String?) {
        orderState.update { it.copy(carModelId = carModelId) }
    }

    /**
     * chosenDay and chosenTime go into the order. chosenDateTime is only the display string kept
     * in view state. If any of the three is null, nothing changes.
     */
    private fun selectDateTime(chosenDay: String?, chosenTime: String?, chosenDateTime: String?) {
        if (chosenDay != null && chosenTime != null && chosenDateTime != null) {
            orderState.update {
                it.copy(dateTime = OrderDateTime(day = chosenDay, time = chosenTime))
            }

            dispatch(ViewAction.DateTimeChosen(dateTime = chosenDateTime))
        }
    }

    /**
     * Nothing is reported or stored when the throwable has no message.
     */
    private fun showError(error: Throwable) = error.message?.let {
        ErrorTracker.reportMessage(it)
        errorMessage.value = it
    }

    /**
     * The flag is raised before mapping, so the order can become ready even when the mapper
     * returns null and no card is dispatched.
     */
    private fun onCardLoaded(value: CardsPaymentMethodsResponse) {
        showPaymentInfoLoading()
        priorityCardMapper.map(value.cards, value.cardsMeta)?.let {
            dispatch(ViewAction.CardLoaded(card = it))
        }
    }

    private fun orderStatusListener(): Job {
        return viewModelScope.launch {
            orderState.collect {
                validateOrder(it)
            }
        }
    }

    /**
     * This collector is needed because the flag is not part of the order, so raising it would not
     * make orderStatusListener validate again.
     */
    private fun bankCardStatusListener(): Job {
        return viewModelScope.launch {
            paymentInfoLoading.collect {
                validateOrder(orderState.value)
            }
        }
    }

    /**
     * runCatching catches failures thrown while starting the request, and the subscribe error
     * callback catches failures delivered later. Both paths clear the loading state and go through
     * showError. Each call starts a new request, and earlier ones are not cancelled here.
     */
    fun requestPriorityBankCard(): Job {
        return viewModelScope.launch {
            runCatching {
                dispatch(ViewAction.PaymentInfoLoadingChanged(true))
                getCardsUseCase.execute(
                    GarlaVikSettingsRequest(
                        trigger = FlowTrigger.EARLY_BIRD.value,
                        tariffType = TariffType.PACK,
                        orderTariff = orderState.value.tariff

                    )
                )
            }.onFailure {
                dispatch(ViewAction.PaymentInfoLoadingChanged(false))
                showError(it)
            }.getOrNull()?.subscribe({ response ->
                dispatch(ViewAction.PaymentInfoLoadingChanged(false))
                onCardLoaded(response)
            }, {
                dispatch(ViewAction.PaymentInfoLoadingChanged(false))
                showError(it)
            })
        }
    }

    /**
     * Every branch copies the current state and sets only its own fields, so the others are kept.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        // Each branch copies from this snapshot.
        val state = currentState
        return when (viewAction) {
            is ViewAction.TariffsLoaded -> state.copy(
                isPaymentInfoLoading = state.isPaymentInfoLoading,
                tariffsDto = viewAction.tariffsDto,
            )

            is ViewAction.ConditionsShown -> state.copy(
                isPaymentInfoLoading = state.isPaymentInfoLoading,
                conditionsInfo = viewAction.conditionsInfo,
            )

            is ViewAction.CardLoaded -> state.copy(
                card = viewAction.card
            )

            is ViewAction.DateTimeChosen -> state.copy(
                isPaymentInfoLoading = state.isPaymentInfoLoading,
                dateTime = viewAction.dateTime,
            )

            is ViewAction.OrderBundleReady -> state.copy(
                isPaymentInfoLoading = state.isPaymentInfoLoading,
                createOrderBundle = viewAction.bundle,
                isReadyToCreateOrder = viewAction.isReadyToCreateOrder,
            )

            is ViewAction.PaymentInfoLoadingChanged -> state.copy(
                isPaymentInfoLoading = viewAction.isPaymentInfoLoading,
            )
        }
    }

    /**
     * This is public so the screen can raise the flag too. It only ever sets it to true.
     */
    fun showPaymentInfoLoading() {
        paymentInfoLoading.value = true
    }

    /**
     * Reads the three keys saved for the chosen date. If any key is missing, the order's dateTime
     * is left unchanged.
     */
    fun restoreState(bundle: Bundle) {
        selectDateTime(
            bundle.getString("EARLY_BIRD_CHOSEN_ORDER_DATE"),
            bundle.getString("EARLY_BIRD_CHOSEN_ORDER_TIME"),
            bundle.getString("EARLY_BIRD_CHOSEN_ORDER_DATETIME")
        )
    }

    /**
     * All three values must be non-null, or the current address is kept. The coordinates are
     * narrowed from Double to Float for OrderAddress.
     */
    fun updateAddress(foundAddress: String?, foundAddressLat: Double?, foundAddressLon: Double?) {
        if (foundAddress != null && foundAddressLat != null && foundAddressLon != null) {
            orderState.update {
                it.copy(
                    address = OrderAddress(
                        address = foundAddress,
                        latitude = foundAddressLat.toFloat(),
                        longitude = foundAddressLon.toFloat()
                    )
                )
            }
        }
    }

    /**
     * The tariff is stored first so the card request launched next reads it from orderState.value
     * as orderTariff. A null tariff clears the stored one, so validation then reports the order as
     * not ready.
     */
    fun selectTariff(tariff: String?) {
        orderState.update { it.copy(tariff = tariff) }
        requestPriorityBankCard()
    }

    fun getErrorMessage() = errorMessage

    /**
     * When the use case returns null, the state keeps its current tariffs.
     */
    fun loadCachedTariffs() {
        getCachedTariffsUseCase.get()?.let { tariffs ->
            dispatch(ViewAction.TariffsLoaded(tariffs))
        }
    }

    /**
     * The tariff in view state is built from this car alone and replaces any cached tariffs loaded
     * earlier.
     */
    fun selectCar(carInfo: CarInfo) {
        // Only the tariffs in the state change; conditions shown earlier are kept.
        dispatch(ViewAction.TariffsLoaded(TariffsDto(carInfo.tariffName, carInfo.tariffType)))
        selectCarModel(carInfo.carModelId)
    }

    /**
     * Steps run in this order: conditions are shown, the card request starts, then both collectors
     * are replaced. Cancelling before restarting keeps one of each running.
     */
    fun onCarInfoSelected(carInfo: CarInfo) {
        dispatch(ViewAction.ConditionsShown(carInfo.conditions))
        requestPriorityBankCard()
        orderStatusJob?.cancel()
        orderStatusJob = orderStatusListener()
        bankCardStatusJob?.cancel()
        bankCardStatusJob = bankCardStatusListener()
    }
}
