/*
 * Drives a subscription payment screen: it loads payment methods and loyalty data, picks the
 * primary card, shows its cashback and pays for a subscription through the repository. Every
 * screen change goes through sendAction, and reduce turns each ViewAction into a copy of the
 * current ViewState. observeCardsAndLoyalty starts the loading chain: its result passes through
 * loadLoyalty into loadCards, whose coroutine applies the chosen card and cashback.
 * payForSubscription runs on its own, showing loading, calling subscribe, then either reporting
 * the payment message or clearing loading, while loadingFlow carries a separate replayed flag.
 */
package dalrodex.today.presenters.subscription

import analytics.GarlaVikAnalyticsField
import cards.Card
import cards.CardType
import cards.LoyaltySettings
import loyalty.LoyaltyStatus
import paymentmethods.CardKind
import usecases.CardsUseCase
import usecases.GetCardsUseCase
import usecases.SberSpasiboSettingsRequest
import resources.ResourceWrapper
import app.viewmodel.BaseViewModel
import payments.PaymentResponse
import subscriptions.SubscriptionsRepository
import extensions.plusAssign
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SubscriptionPayViewModel(
    private val getCardsUseCase: GetCardsUseCase,
    private val resourceWrapper: ResourceWrapper,
    private val cardsUseCase: CardsUseCase,
    private val subscriptionsRepository: SubscriptionsRepository,
) : BaseViewModel<SubscriptionPayViewModel.ViewState, SubscriptionPayViewModel.ViewAction>(ViewState()) {
    /**
     * With replay = 1 a new collector gets the last value at once, and DROP_OLDEST means tryEmit
     * never fails for lack of buffer space; older values are discarded.
     */
    private val loadingFlow = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val loadingState: MutableSharedFlow<Boolean>
        get() = loadingFlow

    /**
     * isLoading starts true, so the screen shows loading until a card is selected, a payment ends
     * or an error arrives.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val paymentMessage: String? = null,
        val card: CardInfo? = null,
        val cardType: CardType? = null,
        val cardImg: String? = null,
        val loyaltyCoinsPercent: Int? = null,
        val error: Throwable? = null,
        val cashback: Int = 0,
        val isPayButtonEnabled: Boolean = true,
    ) : mvi.ViewState

    sealed class ViewAction : mvi.ViewAction {
        class Loading(val isLoading: Boolean) : ViewAction()
        class PaymentSucceeded(val paymentMessage: String) : ViewAction()
        class CashbackUpdated(val cashback: Int) : ViewAction()
        class Failed(val error: Throwable) : ViewAction()
        class CardSelected(
            val card: CardInfo,
            val cardType: CardType,
            val cardImg: String,
            val loyaltyCoins: Int?,
            val isPayButtonEnabled: Boolean,
        ) : ViewAction()
    }

    class CardInfo(val sberPercent: Int, val number: String)

    /**
     * Loading, PaymentSucceeded and Failed all clear the card fields and leave cashback and
     * isPayButtonEnabled untouched, so those two keep the last values set by CardSelected and
     * CashbackUpdated. CashbackUpdated changes only cashback.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.Loading -> currentState.copy(
                isLoading = viewAction.isLoading,
                paymentMessage = null,
                card = null,
                cardType = null,
                cardImg = null,
                loyaltyCoinsPercent = null,
                error = null
            )
            is ViewAction.PaymentSucceeded -> currentState.copy(
                isLoading = false,
                paymentMessage = viewAction.paymentMessage,
                card = null,
                cardType = null,
                cardImg = null,
                loyaltyCoinsPercent = null,
                error = null
            )
            is ViewAction.Failed -> currentState.copy(
                isLoading = false,
                paymentMessage = null,
                card = null,
                cardType = null,
                cardImg = null,
                loyaltyCoinsPercent = null,
                error = viewAction.error
            )
            is ViewAction.CardSelected -> currentState.copy(
                isLoading = false,
                paymentMessage = null,
                card = viewAction.card,
                cardType = viewAction.cardType,
                cardImg = viewAction.cardImg,
                loyaltyCoinsPercent = viewAction.loyaltyCoins,
                error = null,
                isPayButtonEnabled = viewAction.isPayButtonEnabled,
            )
            is ViewAction.CashbackUpdated -> currentState.copy(cashback = viewAction.cashback)
        }
    }

    /**
     * The response is handed to loadLoyalty and any error to showError, which puts the screen into
     * the Failed state; the subscription is added to disposables.
     */
    fun observeCardsAndLoyalty() {
        disposables += cardsUseCase.loadPaymentMethods(SberSpasiboSettingsRequest(GarlaVikAnalyticsField.SUBSCRIPTION.value))
            .g0(Ei.a_2.b())
            .Q(Oh.a_2.a())
            .d0(
                { response ->
                    if (response.loyaltyInfo().state()?.status() != LoyaltyStatus.HIDDEN) {
                        loadLoyalty(response.loyaltyInfo().coins())
                    } else {
                        loadLoyalty(null)
                    }
                },
                ::showError
            )
    }

    /** Update screen state after loading payment info  */
    private fun loadLoyalty(loyaltyCoins: Int?) {
        loadCards(loyaltyCoins = loyaltyCoins)
    }

    /**
     * delayMs defaults to 0 and the only caller passes no value, so cards load at once; the
     * returned Job is not kept.
     */
    private fun loadCards(delayMs: Long = 0L, loyaltyCoins: Int?): Job = viewModelScope.launch {
        delay(delayMs)
        getCardsUseCase.invoke(
            { response ->
                // Select card marked as 'primary'
                val card = response.paymentMethods().find { card -> card.isPrimary }
                // If no method is marked primary, nothing is sent and isLoading keeps its current
                // value.
                if (card != null) applyCardAndLoyalty(card, response.loyaltyInfo(), loyaltyCoins)
            },
            ::onError,
        )
    }

    private fun applyCardAndLoyalty(card: Card, loyaltySettings: LoyaltySettings, loyaltyCoins: Int?) {
        // Loading(false) clears the card fields first, then CardSelected fills them in again.
        sendAction(ViewAction.Loading(false))
        sendAction(
            ViewAction.CardSelected(
                card = CardInfo(loyaltySettings.percent(), card.lastDigits()),
                cardType = card.brand()?.paymentSystem() ?: CardType.OTHER,
                cardImg = card.brandImage() + resourceWrapper.accountNumber(),
                loyaltyCoins = if (loyaltySettings.state()?.needToJoinProgram() == true) loyaltyCoins else 0,
                isPayButtonEnabled = card.type() == CardKind.CARD
            )
        )
        // The opposite test to the coins: transactionPercent is shown only when needToJoinProgram
        // is exactly false, so a null state shows 0 coins and 0 cashback.
        if (loyaltySettings.state()?.needToJoinProgram() == false) {
            sendAction(ViewAction.CashbackUpdated(loyaltySettings.transactionPercent()))
        } else {
            sendAction(ViewAction.CashbackUpdated(0))
        }
    }

    private fun showError(error: Throwable) {
        sendAction(ViewAction.Failed(error))
    }

    fun payForSubscription(paymentMethodId: String?, useBonuses: Boolean, isUserWantToJoinLoyaltyProgram: Boolean) {
        // A null id returns without touching the state.
        paymentMethodId ?: return
        viewModelScope.launch {
            showLoading()
            var succeeded = false
            try {
                val paymentResponse: PaymentResponse = subscriptionsRepository.subscribe(
                    paymentMethodId,
                    useBonuses,
                    isUserWantToJoinLoyaltyProgram,
                )

                if (paymentResponse.isSuccess) {
                    succeeded = true
                    sendAction(ViewAction.PaymentSucceeded(paymentResponse.paymentMessage()))
                } else {
                    // A failed response and an exception both emit true into loadingFlow, then the
                    // finally block sends Loading(false), which also clears the card fields in
                    // ViewState.
                    tryEmitLoading()
                }
            } catch (e: Exception) {
                tryEmitLoading()
            } finally {
                // Runs after a failed response and an exception; after success PaymentSucceeded
                // already sets isLoading = false and keeps its paymentMessage.
                if (!succeeded) hideLoading()
            }
        }
    }

    private fun showLoading() {
        sendAction(ViewAction.Loading(true))
    }

    private fun hideLoading() {
        sendAction(ViewAction.Loading(false))
    }

    /**
     * Returns tryEmit's result, which with DROP_OLDEST is always true.
     */
    private fun tryEmitLoading() = loadingFlow.tryEmit(true)
}
