/*
 * Drives a bonus screen by loading the priority card among the balance payment methods, loading
 * bonus packs on request and buying a chosen bonus. Each coroutine reports through sendAction, and
 * reduce folds every action into a new copy of ViewState. Four derived streams expose single
 * fields of that state. Errors from any operation are mapped and stored as a failed paymentResult,
 * and one shared loading flag is set around each request.
 */
package dalrodex.today.bonus.presentation

import androidx.lifecycle.viewModelScope
import app.balance.result.LoadResult
import app.bonus.BonusRepository
import app.bonus.model.BonusItem
import app.card2.PriorityCard
import app.errormapping.ErrorMapper
import app.viewmodel.BaseViewModel
import meltatec.mappers.PaymentMethodMapper
import core.map
import kotlinx.coroutines.launch
import money.Money
import paymentmethod.repository.PaymentMethodsRepository
import penalty.entry.EntryPoint

class BonusViewModel(
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val mapper: PaymentMethodMapper,
    private val bonusRepository: BonusRepository,
    private val errorHandler: ErrorMapper,
) : BaseViewModel<BonusViewModel.ViewState, BonusViewModel.BonusViewAction>(ViewState()) {

    /**
     * Each stream projects one ViewState field through a selector defined below.
     */
    val isLoading = state.map(::selectIsLoading)
    val priorityCard = state.map(::selectPriorityCard)
    val bonuses = state.map(::selectBonuses)
    val paymentResult = state.map(::selectPaymentResult)

    init {
        // Runs once at construction, so the default isLoading of true is backed by a real request.
        getPriorityCard()
        // Reload the priority card whenever the payment methods change.
        viewModelScope.launch {
            paymentMethodsRepository.getChanges().collect {
                getPriorityCard()
            }
        }
    }

    override fun onError(error: Throwable) {

        // Every failure, including a failed card or bonus-pack load, lands in paymentResult as a
        // Failure.
        sendAction(BonusViewAction.PaymentResultReceived(LoadResult.Failure(errorHandler.toErrorResponse(error))))
    }

    /**
     * PriorityCardLoaded also clears isLoading, while every other action changes only its own
     * field.
     */
    override fun reduce(viewAction: BonusViewAction) = when (viewAction) {
        is BonusViewAction.SetLoading -> currentState.copy(isLoading = viewAction.isLoading)
        is BonusViewAction.PriorityCardLoaded -> currentState.copy(isLoading = false, priorityCard = viewAction.priorityCard)
        is BonusViewAction.BonusesLoaded -> currentState.copy(bonuses = viewAction.bonuses)
        is BonusViewAction.PaymentResultReceived -> currentState.copy(paymentResult = viewAction.paymentResult)
    }

    private fun getPriorityCard() = viewModelScope.launch {
        sendAction(BonusViewAction.SetLoading(true))
        try {
            val currentMethods =
                paymentMethodsRepository.getPaymentMethods(EntryPoint.BALANCE.value).getOrThrow()
            // Only the first method with priority set is used. If none has it, no action is sent
            // and any earlier priorityCard stays in state.
            currentMethods.paymentMethods.firstOrNull { it.priority }?.let { card ->
                sendAction(BonusViewAction.PriorityCardLoaded(mapper.mapPaymentMethod(card)))
            }
        } catch (e: Exception) {
            onError(e)
        } finally {
            // Runs on success and failure alike. Since isLoading is shared, whichever request
            // finishes first turns it off.
            sendAction(BonusViewAction.SetLoading(false))
        }
    }

    fun onBonusDialogClicked(currentCardId: String?, bonus: BonusItem) {
        // A null card id ends the call with no loading, no purchase and no state change. Otherwise
        // only bonus.id goes to the purchase.
        if (currentCardId != null) {
            viewModelScope.launch {
                try {
                    sendAction(BonusViewAction.SetLoading(true))
                    val result =
                        bonusRepository.buyBonus(
                            bonus.id,
                        ).getOrThrow()
                    // The bought amount is wrapped as Money in a Loaded result, replacing any
                    // earlier result or failure.
                    sendAction(
                        BonusViewAction.PaymentResultReceived(
                            LoadResult.Loaded(
                                Money(result.amount),
                            ),
                        ),
                    )
                } catch (e: Exception) {
                    onError(e)
                } finally {
                    sendAction(BonusViewAction.SetLoading(false))
                }
            }
        }
    }

    fun onLoadBonusPacks() = viewModelScope.launch {
        try {
            sendAction(BonusViewAction.SetLoading(true))
            val bonuses =
                bonusRepository.getBonusPacks().getOrThrow()

            // Replaces the whole list. On failure the previous list is kept and paymentResult
            // holds the error.
            sendAction(BonusViewAction.BonusesLoaded(bonuses))
        } catch (e: Exception) {
            onError(e)
        } finally {
            sendAction(BonusViewAction.SetLoading(false))
        }
    }

    private fun selectPriorityCard(viewState: ViewState) = viewState.priorityCard

    private fun selectIsLoading(viewState: ViewState) = viewState.isLoading

    private fun selectBonuses(viewState: ViewState) = viewState.bonuses

    private fun selectPaymentResult(viewState: ViewState) = viewState.paymentResult

    sealed class BonusViewAction : mvi.ViewAction {
        class SetLoading(val isLoading: Boolean) : BonusViewAction()
        class BonusesLoaded(val bonuses: List<BonusItem>) : BonusViewAction()
        class PriorityCardLoaded(val priorityCard: PriorityCard) : BonusViewAction()
        class PaymentResultReceived(val paymentResult: LoadResult) : BonusViewAction()
    }

    /**
     * Starts as loading, with every other field null until something arrives.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val priorityCard: PriorityCard? = null,
        val bonuses: List<BonusItem>? = null,
        val paymentResult: LoadResult? = null,
    ) : mvi.ViewState
}
