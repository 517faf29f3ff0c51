/*
 * Drives the debt screen: it loads the user's debt as formatted balance text, finds the priority
 * payment method and runs the payoff, feeding each outcome into one immutable ViewState. Each
 * operation launches in viewModelScope and reports through sendAction with a DebtViewAction, and
 * reduce turns each action into a copy of the current state. The four public LiveData fields each
 * expose one property of that state. On creation it loads the priority card once, then reloads it
 * on every emission of the payment repository's change flow. Failures end up as a
 * LoadResult.Failure in payResult.
 */
package dalrodex.today.debt

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import debt.Debt
import debtrepository.DebtRepository
import penalty.entry.EntryPoint
import app.errormapping.ErrorMapper
import app.helpers.StatusTextFormatter
import kotlinx.coroutines.launch
import androidx.lifecycle.map
import app.balance.result.LoadResult
import money.Money
import payment.PaymentMethod
import paymentmethod.repository.PaymentMethodsRepository
import retrofit2.HttpException
import app.viewmodel.BaseViewModel
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.debt.DebtViewModel.DebtViewAction.BalanceAction
import dalrodex.today.debt.DebtViewModel.DebtViewAction.LoadingAction
import dalrodex.today.debt.DebtViewModel.DebtViewAction.PayResultAction
import dalrodex.today.debt.DebtViewModel.DebtViewAction.PriorityCardAction

internal class DebtViewModel(private val paymentRepository: PaymentMethodsRepository, private val repository: DebtRepository, private val errorHandler: ErrorMapper) :
    BaseViewModel<DebtViewModel.ViewState, DebtViewModel.DebtViewAction>(ViewState()	) {

    /**
     * Each field maps the whole state to one property, so observers see only the slice they need.
     */
    val isLoading: LiveData<Boolean> = state.map(this::selectIsLoading)
    val priorityCard: LiveData<PaymentMethod?> = state.map(PriorityCardSelector)
    val payResult: LiveData<LoadResult?> = state.map(this::selectPayResult)
    val balance: LiveData<String?> = state.map(BalanceSelector)

    private fun selectIsLoading(viewState: ViewState) = viewState.isLoading

    private fun selectPayResult(viewState: ViewState) = viewState.payResult

    /**
     * The first load starts immediately, and the collector then calls executePriorityCard again
     * for every change the repository emits, so each change triggers a fresh fetch.
     */
    init {
        executePriorityCard()
        viewModelScope.launch {
            paymentRepository.getChanges().collect(PriorityCardCollector((this@DebtViewModel)))
        }
    }

    /**
     * Loading is always cleared in finally, even after a failure. With methods [A(priority=false),
     * B(true), C(true)], only B is published; if none has priority, priorityCard keeps its earlier
     * value.
     */
    internal  fun executePriorityCard() = viewModelScope.launch {
        sendAction(LoadingAction(true))
       try {
           // getOrThrow turns a failed response into an exception, and the catch reports it as a
           // payment failure.
           val response = paymentRepository.getPaymentMethods(EntryPoint.DEBT.value).getOrThrow()
           response.paymentMethods.firstOrNull {  it.priority }?.let {
               sendAction(PriorityCardAction(it))
           }
       } catch (e: Exception) {
           handleThrowable(e)
       } finally {
          sendAction(LoadingAction(false))
       }
    }

    /**
     * The error goes both to onError and to payResult, with errorHandler shaping the
     * ErrorResponse.
     */
    private fun handleThrowable(e: Throwable) {
        onError(Exception(e))
        sendAction(PayResultAction(LoadResult.Failure(errorHandler.toErrorResponse(e))))
    }

    private fun handleBalance(debt: Debt){
        sendAction(BalanceAction(StatusTextFormatter.format(debt.amount, debt.divider, debt.currencySymbol)))
    }

    /**
     * For an HttpException, the raw error body is parsed as an ErrorResponse and published as it
     * is. The return then skips the mapped path. Otherwise (a non-HTTP error, a missing body, or
     * Gson giving null for null text), the exception is mapped through ErrorMapper. If reading or
     * parsing throws, for example on malformed JSON, the catch runs that same mapped path.
     */
    internal fun handleException(exception: Exception) {
        val errorBodyText: String?
        try {
            if (exception is HttpException) {
                errorBodyText = exception.response()?.errorBody()?.bytes()?.let { String(it) }
                val errorBody = Gson().fromJson(errorBodyText, ErrorResponse::class.java)
                if (errorBody != null) {
                    sendAction(PayResultAction(LoadResult.Failure(errorBody)))
                    return
                }
            }
            val errorResponse = ErrorMapper.toDalroDexException(exception).toApiError()
            val toCardModelException = Exception(errorResponse.message)
            onError(toCardModelException)
            sendAction(PayResultAction(LoadResult.Failure(ErrorResponse(errorResponse.isSuccess, errorResponse.code, errorResponse.text, message = errorResponse.message))))
        } catch (e: Exception) {
            val errorResponse = ErrorMapper.toDalroDexException(exception).toApiError()
            val toCardModelException = Exception(errorResponse.message)
            onError(toCardModelException)
            sendAction(PayResultAction(LoadResult.Failure(ErrorResponse(errorResponse.isSuccess, errorResponse.code, errorResponse.text, message = errorResponse.message))))
        }
    }

    /**
     * On success there is no explicit LoadingAction(false), because reduce clears isLoading when
     * it handles BalanceAction.
     */
    fun getUsersCurrentDebt() = viewModelScope.launch {
        try {
            sendAction(LoadingAction(true))
            val debt = repository.getDebt()
            handleBalance(debt)
        } catch (e: Exception) {
            sendAction(LoadingAction(false))
            handleException(e)
        }
    }

    /**
     * On success it publishes Loaded(Money(0)). Loading is cleared in finally, after the result
     * action, which already set isLoading to false.
     */
    fun onActionButtonClick() = viewModelScope.launch {
        try {
            sendAction(LoadingAction(true))
            repository.pay()
            sendAction(PayResultAction(LoadResult.Loaded(Money(0))))
        } catch (e: Exception) {
            PayoffErrorHandler(this@DebtViewModel)(e)
            onError(e)
        } finally {
            sendAction(LoadingAction(false))
        }
    }

    /**
     * Every branch copies currentState, so fields not named keep their values. For example, a
     * PayResultAction leaves balance intact. Every action except LoadingAction also forces
     * isLoading to false.
     */
    override fun reduce(viewAction: DebtViewAction): ViewState = when (viewAction) {
            is LoadingAction -> currentState.copy(isLoading = viewAction.isLoading)
            is PriorityCardAction -> currentState.copy(isLoading = false, priorityCard = viewAction.priorityCard)
            is PayResultAction -> currentState.copy(isLoading = false, payResult = viewAction.payResult)
            is BalanceAction -> currentState.copy(isLoading = false, balance = viewAction.balance)
        }

    // region Data Types
    data class ViewState(
        val isLoading: Boolean = true,
        val priorityCard: PaymentMethod? = null,
        val payResult: LoadResult? = null,
        val balance: String? = null,
    ) : mvi.ViewState

    /**
     * The when in reduce covers exactly these four subclasses, so adding one needs a new branch
     * there.
     */
    sealed class DebtViewAction : mvi.ViewAction {
        class LoadingAction(val isLoading: Boolean) : DebtViewAction()
        class PriorityCardAction(val priorityCard: PaymentMethod) : DebtViewAction()
        class PayResultAction(val payResult: LoadResult) : DebtViewAction()
        class BalanceAction(val balance: String) : DebtViewAction()
    }
    // endregion
}
