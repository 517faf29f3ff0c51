/*
 * Drives a penalties screen: it loads penalty fines, payment buttons and the primary payment card
 * into a single immutable ViewState. Each operation first dispatches Loading, then use cases
 * return or deliver data that is mapped into further ViewActions, which reduce folds into copies
 * of the current state. The views observe per-field projections of that state, while errors go to
 * a separate errorState flow rather than into ViewState. The card results arrive through callback
 * objects that receive this view model.
 */
package dalrodex.today.penalty.presentation.main

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import cards.CardsRequest
import cards.GetMapTypeUseCase
import cardtype.CardType
import currentpenalty.CurrentPenalty
import date.format
import dateformat.DateFormat
import errors.ErrorHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.PenaltyButton
import model.PenaltyDeadline
import model.PenaltyFee
import paymentmethods.CardsPaymentMethodsResponse
import penalties.PenaltiesResponse
import penaltyitem.PenaltyItem
import penaltymapping.PenaltyMapper
import service.ServiceType
import usecase.PenaltiesPaymentUseCase
import usecase.PenaltiesUseCase
import util.ResourceWrapper
import androidx.lifecycle.map
import dalrodex.today.api.response.ErrorResponse

internal class PenaltyViewModel(
    private val getPenaltiesUseCase: PenaltiesUseCase,
    private val getCardsUseCase: GetMapTypeUseCase,
    private val getPenaltiesPaymentUseCase: PenaltiesPaymentUseCase,
    private val mapper: PenaltyMapper,
    private val errorHandler: ErrorHandler,
    private val wrapper: ResourceWrapper,
) : BaseViewModel<ViewState, ViewAction>(ViewState()) {

    /**
     * Each projection exposes one ViewState field, so observers react to that field rather than to
     * the whole state object.
     */
    val isLoading = state.map { it.isLoading }
    val fines = state.map { it.fines }
    val paymentMethod = state.map { it.paymentMethod }
    val paymentButtons = state.map { it.paymentButtons }
    val priorityCardNumber = state.map { it.priorityCardNumber }
    val isCorporate = state.map { it.isCorporate }
    val hasCurrentPenalty = state.map { it.currentPenalty != null }
    /**
     * Holds the result of errorHandler for the latest failure; it is set separately from
     * ViewState, and nothing here resets it to null.
     */
    val errorState = MutableStateFlow<ErrorResponse?>(null)

    /**
     * Starts both the card request and the penalties fetch under a single Loading action; the card
     * subscription uses the retry callback pair, unlike onPriorityCardChanged.
     */
    fun onViewCreated(): Job = viewModelScope.launch {
        dispatchViewAction(ViewAction.Loading)

        getCardsUseCase.execute(CardsRequest(ServiceType.PENALTY.value))
            .subscribe(PaymentMethodRetryCallback(this@PenaltyViewModel), RetryErrorCallback(this@PenaltyViewModel))

        runCatching {
            getPenaltiesUseCase.execute()
        }.mapCatching {
            showPenalties(it)
        }.onFailure {
            handleError(it)
        }
    }

    fun onUpdatePenalties(): Job = viewModelScope.launch {
        dispatchViewAction(ViewAction.Loading)

        runCatching {
            getPenaltiesUseCase.execute()
        }.mapCatching {
            showPenalties(it)
        }.onFailure {
            handleError(it)
        }
    }

    /**
     * Runs the payment use case, whose response is rendered through showPenalties like a fresh
     * penalties load.
     */
    fun onPayConfirmClick(): Job = viewModelScope.launch {
        dispatchViewAction(ViewAction.Loading)

        runCatching {
            getPenaltiesPaymentUseCase.execute()
        }.mapCatching {
            showPenalties(it)
        }.onFailure {
            handleError(it)
        }
    }

    /**
     * Refetches only the cards for the penalty service; isLoading is cleared when
     * applyPenaltiesResponse dispatches Loaded.
     */
    fun onPriorityCardChanged(): Job = viewModelScope.launch {
        dispatchViewAction(ViewAction.Loading)

        getCardsUseCase.execute(CardsRequest(ServiceType.PENALTY.value))
            .subscribe(PaymentMethodCallback(this@PenaltyViewModel), ErrorCallback(this@PenaltyViewModel))
    }

    /**
     * Loading sets isLoading, and only Loaded and FinesLoaded clear it; the other actions replace
     * a single field and leave isLoading untouched.
     */
    override fun reduce(viewAction: ViewAction) = when (viewAction) {
        is ViewAction.Loading -> currentState.copy(isLoading = true)
        is ViewAction.Loaded -> currentState.copy(isLoading = false)
        is ViewAction.FinesLoaded -> currentState.copy(isLoading = false, fines = viewAction.fines)
        is ViewAction.PaymentMethodLoaded -> currentState.copy(paymentMethod = viewAction.paymentMethod)
        is ViewAction.PaymentButtonsLoaded -> currentState.copy(paymentButtons = viewAction.paymentButtons)
        is ViewAction.PriorityCardChanged -> currentState.copy(priorityCardNumber = viewAction.cardNumber)
        is ViewAction.CorporateFlagChanged -> currentState.copy(isCorporate = viewAction.isCorporate)
    }

    /**
     * With a null response nothing is dispatched, so the state keeps isLoading from the preceding
     * Loading action.
     */
    private fun showPenalties(penaltiesResponse: PenaltiesResponse?) =
        penaltiesResponse?.let { response ->
            dispatchViewAction(ViewAction.FinesLoaded(mapper.map(response.fines)))

            // Example: the deadline is formatted with the DATE pattern and inserted into the
            // counterparty button title.
            val deadlineDate = response.deadline.format(DateFormat.DATE.pattern)

            dispatchViewAction(
                ViewAction.PaymentButtonsLoaded(
                    if (response.hasFees) {
                        // When hasFees is false, PaymentButtonsLoaded(null) is dispatched, which
                        // clears any buttons left from an earlier response.
                        PenaltyFee(
                            counterPartyButton = PenaltyButton(
                                title = wrapper.getString(
                                    R.string.penalty_payment_counterparty_action_format,
                                    deadlineDate
                                ),
                                message = wrapper.getString(
                                    R.string.penalty_payment_action_message
                                ),
                                isEnabled = true
                            ),
                            renterButton = PenaltyButton(
                                title = wrapper.getString(R.string.other_payment_action_title),
                                message = wrapper.getString(R.string.other_payment_action_message),
                                isEnabled = true
                            )
                        )
                    } else null
                )
            )

            // Dispatched after the buttons so isLoading ends false even though FinesLoaded already
            // cleared it earlier.
            dispatchViewAction(ViewAction.Loaded)
        }

    internal fun applyPenaltiesResponse(response: CardsPaymentMethodsResponse) {
        // The primary card defines the payment method shown for penalties
        response.cards.find { it.isPrimary }?.let {
            // Only the first card with isPrimary set is used; if none is primary, only Loaded is
            // dispatched and the previous payment method remains.
            val isCorporate = (it.type == CardType.CORPORATE)

            // Corporate cards show the raw number as the title, and other cards show it inside the
            // usage_payment_method_american_express string. Example: a non-corporate card "1234"
            // gets the formatted title, while priorityCardNumber still becomes "1234".
            val cardNumber = if (isCorporate) {
                it.cardNumber
            } else {
                wrapper.getString(R.string.usage_payment_method_american_express, it.cardNumber)
            }

            dispatchViewAction(
                ViewAction.PaymentMethodLoaded(
                    PenaltyDeadline(
                        title = cardNumber,
                        label = wrapper.getLabel(it.expiration)
                    )
                )
            )

            dispatchViewAction(ViewAction.CorporateFlagChanged(isCorporate))
            dispatchViewAction(ViewAction.PriorityCardChanged(it.cardNumber))
        }

        // Runs whether or not a primary card was found, so the card request always ends the
        // loading state.
        dispatchViewAction(ViewAction.Loaded)
    }

    internal fun handleError(throwable: Throwable) {
        // The handler's result replaces any earlier error; isLoading is not changed here.
        errorState.value = errorHandler.handle(throwable)
    }

    internal data class ViewState(
        val isLoading: Boolean = false,
        val fines: List<PenaltyItem>? = null,
        val currentPenalty: CurrentPenalty? = null,
        val paymentMethod: PenaltyDeadline? = null,
        val paymentButtons: PenaltyFee? = null,
        val priorityCardNumber: String? = null,
        val isCorporate: Boolean = false,
    ) : mvi.ViewState

    sealed class ViewAction : mvi.ViewAction {
        object Loading : ViewAction()
        object Loaded : ViewAction()
        class FinesLoaded(val fines: List<PenaltyItem>?) : ViewAction()
        class PaymentMethodLoaded(val paymentMethod: PenaltyDeadline) : ViewAction()
        class PaymentButtonsLoaded(val paymentButtons: PenaltyFee?) : ViewAction()
        class PriorityCardChanged(val cardNumber: String) : ViewAction()
        class CorporateFlagChanged(val isCorporate: Boolean) : ViewAction()
    }
}
