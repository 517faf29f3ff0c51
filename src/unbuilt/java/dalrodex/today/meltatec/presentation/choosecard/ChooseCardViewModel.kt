/*
 * Backs a card-selection screen: it loads the available payment methods and the user's saved
 * cards, shows them as a list with a loyalty-bonus block, and lets the user pick a priority card,
 * toggle bonus spending, start an SPay payment or open a gateway link. Screen state changes only
 * through dispatch of a ViewAction, which reduce turns into a new copy of the immutable ViewState.
 * One-off results leave through the LiveEvent fields. The helper handlers are built with this view
 * model, and its internal members are visible to them within the module.
 */
package dalrodex.today.meltatec.presentation.choosecard

import cardlist.CardsListItem
import cardlist.CardsUiModel
import cardlist.DividerItem
import cardlist.HeaderItem
import cardlist.SpacerItem
import payment.AvailableMethodsUseCase
import payment.BankCardUseCase
import payment.GatewayLink
import payment.GetGatewayUseCase
import payment.SPayUseCase
import paymentaction.LinkAction
import paymentaction.OpenLink
import paymentaction.SPayPayment
import loyalty.LoyaltySpendBonusesUseCase
import promocode.PromocodeShortInfo
import Mh.k_2
import bonuses.LoyaltyStatus
import mvi.ViewAction as ViewActionBase
import mvi.ViewState as ViewStateBase
import prioritycard.PriorityCard
import carddomain.CardsRequest
import carddomain.GetCardsUseCase
import carddomain.SetPriorityCardUseCase
import bank.BankFilter
import io.CardsListMapper
import io.PriorityCardMapper
import core.SingleLiveEvent as LiveEvent
import androidx.lifecycle.map
import common.zipWith
import carditem.CardItem
import base.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import dalrodex.today.analyticsV2.domain.tracker.ErrorTracker
import dalrodex.today.api.response.ApiResult

/**
 * Starts from a default ViewState, so the screen begins in the loading state with an empty list.
 */
class ChooseCardViewModel(
    private val dispatcher: CoroutineDispatcher,
    internal val cardsListMapper: CardsListMapper,
    internal val getCardsUseCase: GetCardsUseCase,
    private val setPriorityCardUseCase: SetPriorityCardUseCase,
    private val getGatewayUseCase: GetGatewayUseCase,
    internal val getBankCardUseCase: BankCardUseCase,
    internal val getSPayUseCase: SPayUseCase,
    internal val getAvailableMethodsUseCase: AvailableMethodsUseCase,
    internal val spendBonusesUseCase: LoyaltySpendBonusesUseCase,
    private val priorityCardMapper: PriorityCardMapper
) : BaseViewModel<ChooseCardViewModel.ViewState, ChooseCardViewModel.ViewAction>(ViewState()) {
    /**
     * Each action replaces only its own fields on a copy. LoyaltyUpdated overwrites five fields at
     * once, so a caller that changes one of them must pass the current values for the rest.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.LoadingChanged -> state.copy(isLoading = viewAction.isLoading)
        is ViewAction.ItemsLoaded -> state.copy(items = viewAction.items)
        is ViewAction.VisibilityChanged -> state.copy(loyaltyVisible = viewAction.isVisible)
        is ViewAction.LoyaltyUpdated -> state.copy(
            loyaltySubtitle = viewAction.loyaltySubtitle,
            confirmBonusText = viewAction.confirmBonusText,
            spendingBonuses = viewAction.spendingBonuses,
            bonusesState = viewAction.bonusesState,
            promocodeShortInfo = viewAction.promocodeShortInfo
        )
    }

    /**
     * Sent after emitPriorityCard, after reportError, or when a single newly added card turns out
     * to be disabled.
     */
    val completionEvent: LiveEvent<Unit> = LiveEvent()
    /**
     * The message can be null, because onSwitchChanged forwards the exception's message as it is.
     */
    val errorMessageEvent: LiveEvent<String?> = LiveEvent()
    val linkEvent: LiveEvent<LinkAction> = LiveEvent()
    val priorityCardEvent: LiveEvent<PriorityCard> = LiveEvent()
    val loyaltyEvent: LiveEvent<Unit> = LiveEvent()

    /**
     * An empty items list also acts as a marker in applyCardsUpdate: that method takes the list
     * whole, with no diffing.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val items: List<CardsListItem> = emptyList(),
        val spendingBonuses: Boolean = false,
        val loyaltySubtitle: String = "",
        val confirmBonusText: String = "",
        val loyaltyVisible: Boolean = false,
        val bonusesState: LoyaltyStatus = LoyaltyStatus.DISABLED,
        val promocodeShortInfo: PromocodeShortInfo? = null
    ) : ViewStateBase

    sealed class ViewAction : ViewActionBase {
        class LoadingChanged(val isLoading: Boolean) : ViewAction()
        class ItemsLoaded(val items: List<CardsListItem>) : ViewAction()
        class LoyaltyUpdated(
            val loyaltySubtitle: String,
            val confirmBonusText: String,
            val spendingBonuses: Boolean,
            val bonusesState: LoyaltyStatus,
            val promocodeShortInfo: PromocodeShortInfo?
        ) : ViewAction()

        class VisibilityChanged(val isVisible: Boolean) : ViewAction()
    }

    /**
     * Only applyCardsUpdate calls this, and only when isVisible is true. A model with isVisible
     * false therefore leaves the earlier loyalty fields and visibility untouched.
     */
    private fun showCards(cardsUiModel: CardsUiModel) {
        dispatch(ViewAction.VisibilityChanged(cardsUiModel.isVisible))
        dispatch(
            ViewAction.LoyaltyUpdated(
                loyaltySubtitle = cardsUiModel.loyaltySubtitle,
                confirmBonusText = cardsUiModel.confirmBonusText,
                spendingBonuses = cardsUiModel.spendingBonuses,
                bonusesState = cardsUiModel.bonusesState,
                promocodeShortInfo = cardsUiModel.promocodeShortInfo
            )
        )
    }

    internal fun reportError(error: Throwable) {
        ErrorTracker.reportThrowable(error)
        completionEvent.send(Unit)
    }

    /**
     * The message is taken from ApiResult.from, tracked and shown. No completion event is sent, so
     * the screen stays open.
     */
    internal fun handleErrorMessage(throwable: Throwable) {
        with(ApiResult.from(throwable)) {
            ErrorTracker.reportMessage(message)
            errorMessageEvent.emit(message)
        }
    }

    /**
     * Maps the chosen card to a PriorityCard and emits it first, then sends completionEvent.
     */
    private fun emitPriorityCard(model: CardItem) {
        priorityCardEvent.emit(priorityCardMapper.map(model))
        completionEvent.send(Unit)
    }

    /**
     * Example: the state holds cards A and B, and the update holds a header plus A, B and C. Then
     * newItems is [C]. If C is enabled, it is selected at once; if C is disabled, the flow
     * completes. An update with C and D, or one that only removes cards, replaces the whole list.
     */
    internal fun applyCardsUpdate(cardsUiModel: CardsUiModel) {
        if (cardsUiModel.isVisible) {
            showCards(cardsUiModel)
        }
        // Items are empty on the first load, and also after selectCard has cleared them.
        if (state.items.isEmpty()) {
            dispatch(ViewAction.ItemsLoaded(cardsUiModel.items))
        } else if (cardsUiModel.items != state.items) {
            // A single newly added card gets selected right away
            val newItems = cardsUiModel.items
                .filter { it !is HeaderItem && it !is DividerItem && it !is SpacerItem }
                .filter { item -> state.items.none { (it as? CardItem)?.id == (item as CardItem).id } }
            // newItems holds the card rows whose id matches no CardItem id already in the state.
            // Header, divider and spacer rows were dropped before this comparison.
            if (newItems.size == 1) {
                newItems.single().let {
                    // A disabled card cannot become the priority card, so the flow ends without
                    // updating the list.
                    if ((it as CardItem).isDisabled) {
                        completionEvent.send(Unit)
                    } else {
                        selectCard(it)
                    }
                }
            } else {
                dispatch(ViewAction.ItemsLoaded(cardsUiModel.items))
            }
        } else {
            dispatch(ViewAction.ItemsLoaded(cardsUiModel.items))
        }
    }

    /**
     * A blank url produces no event, so nothing is opened.
     */
    internal fun emitLink(model: GatewayLink) {
        if (model.url.isNotBlank()) {
            linkEvent.emit(OpenLink(model.url))
        }
    }

    /**
     * Runs on the injected dispatcher. On failure, the error message is posted and spendingBonuses
     * is set back to the opposite of the requested value, so the switch returns to where it was.
     * The other loyalty fields are kept from the current state.
     */
    fun onSwitchChanged(spendingBonuses: Boolean) {
        CoroutineScope(dispatcher).launch {
            try {
                spendBonusesUseCase.execute(LoyaltySpendBonusesUseCase.SpendBonusesRequest(spendingBonuses))
                loyaltyEvent.post(Unit)
            } catch (e: Exception) {
                errorMessageEvent.post(e.message)
                dispatch(
                    ViewAction.LoyaltyUpdated(
                        loyaltySubtitle = state.loyaltySubtitle,
                        confirmBonusText = state.confirmBonusText,
                        spendingBonuses = !spendingBonuses,
                        bonusesState = state.bonusesState,
                        promocodeShortInfo = state.promocodeShortInfo
                    )
                )
            }
        }
    }

    /**
     * userId, phone, bank and source go into the CardsRequest. showLoyalty is handed to
     * CardsLoadingMapper, which builds the list model from both results.
     */
    fun onViewCreated(
        showLoyalty: Boolean,
        userId: String,
        phone: String?,
        bank: BankFilter?,
        source: String?
    ) {
        viewModelScope.launch {
            dispatch(ViewAction.LoadingChanged(true))

            // The two use cases run one after the other, and zipWith pairs their results so the
            // mapper sees both together.
            val result = getAvailableMethodsUseCase.execute()
            val payments = getCardsUseCase.execute(CardsRequest(userId, phone, bank = bank, source = source))

            result
                .zipWith(payments)
                .map(CardsLoadingMapper(this@ChooseCardViewModel, showLoyalty))
                .subscribe(CardsSuccessHandler(this@ChooseCardViewModel), CardsErrorHandler(this@ChooseCardViewModel))
            // This is dispatched as soon as the subscribe call returns.
            dispatch(ViewAction.LoadingChanged(false))
        }
    }

    /**
     * The finally block clears loading on both success and failure. A failure is only tracked: the
     * user sees no error message and no link is emitted.
     */
    fun onSPayClick(orderId: String) {
        viewModelScope.launch {
            try {
                dispatch(ViewAction.LoadingChanged(true))
                val sPayPaymentOperation = getSPayUseCase.execute(orderId)
                linkEvent.emit(SPayPayment(sPayPaymentOperation))
            } catch (exception: Exception) {
                ErrorTracker.reportThrowable(exception)
            } finally {
                dispatch(ViewAction.LoadingChanged(false))
            }
        }
    }

    /**
     * Disabled cards are ignored. The id and type are passed to setPriorityCardUseCase, and the
     * chain is added to disposables. Its final call receives a lambda that leads to
     * emitPriorityCard and a CardsLoadingErrorHandler.
     */
    fun selectCard(model: CardItem) {
        if (model.isDisabled) return
        // Clearing the list also means the next applyCardsUpdate takes the incoming items whole.
        dispatch(ViewAction.ItemsLoaded(emptyList()))
        lr.d_2.e(
            disposables,
            setPriorityCardUseCase.execute(model.id, model.type)
                .m(Ei.a_2.b())
                .h(Oh.a_2.a())
                .d { dispatch(ViewAction.LoadingChanged(true)) }
                .e { dispatch(ViewAction.LoadingChanged(false)) }
                .k({ emitPriorityCard(model) }, CardsLoadingErrorHandler(this))
        )
    }

    /**
     * Any code other than "sber" is wrapped directly into a GatewayLink built from the gateway's
     * name and url, with isInApp set to true. Results go to SuccessfulBankResponseHandler, and
     * errors go to BankErrorHandler.
     */
    fun loadGateways() {
        lr.d_2.e(
            disposables,
            getGatewayUseCase.execute()
                // The "sber" gateway goes through the bank card flow
                .F { if (it.code == "sber") getBankCardUseCase.execute() else k_2.N(GatewayLink(it.name, it.url, isInApp = true)) }
                .g0(Ei.a_2.b())
                .Q(Oh.a_2.a())
                .d0(SuccessfulBankResponseHandler(this), BankErrorHandler(this))
        )
    }
}
