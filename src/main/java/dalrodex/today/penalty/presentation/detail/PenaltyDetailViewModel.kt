/*
 * Drives a penalty detail screen: it loads one penalty and the user's payment methods, confirms a
 * payment, and exposes parts of a single immutable ViewState as separate observable streams. Each
 * state change here goes through sendAction with a ViewAction, and reduce turns that action into a
 * copy of the current state. Payment methods are loaded at the start of onUpdateData and reloaded
 * whenever the payment methods repository reports a change. setPenaltyId has to be called before
 * onUpdateData or onPayConfirmClick, because both skip the penalty request while the id is null. A
 * feature flag chooses between the fines repository and the older use cases for fetching and
 * paying.
 */
package dalrodex.today.penalty.presentation.detail

import androidx.lifecycle.viewModelScope
import app.config3.ConfigFeaturesAvailabilityUseCase
import app.designsystem.DebtInfo
import penalty.entry.EntryPoint
import app.errormapping.ErrorMapper
import app.fines.FinesRepository
import app.fines2.FinesPenaltyDetailsModel
import app.fines2.PaymentStatus
import kotlinx.coroutines.launch
import livedata.select
import payment.AvailablePaymentsMethods
import payment.PaymentMethod
import paymentmethod.repository.PaymentMethodsRepository
import fines.penalty.ui.PenaltyBlocksFactory
import fines.penalty.ui.FinesPenaltyDetailsUiModel as PenaltyDetailsUiModel
import fines.penalty.ui.PenaltyUiMapper
import app.penalty.usecase.GetPenaltyByIdUseCase
import app.penalty.usecase.GetPenaltyByPenaltyIdUseCase
import app.penalty2.PenaltyDetails
import app.penalty2.TitledImage
import app.viewmodel.BaseViewModel
import dalrodex.today.R
import dalrodex.today.api.response.ErrorResponse

/**
 * The screen state starts from a ViewState with every field at its default, so nothing is loading
 * and no penalty, card or error is set.
 */
internal class PenaltyDetailViewModel(
    private val getPenaltyByIdUseCase: GetPenaltyByIdUseCase,
    private val getPenaltyPaymentUseCase: GetPenaltyByPenaltyIdUseCase,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val paymentButtonsMapper: PenaltyBlocksFactory,
    private val finesPenaltyUiMapper: PenaltyUiMapper,
    private val errorHandler: ErrorMapper,
    private val wrapper: DebtInfo,
    private val configFeaturesAvailabilityUseCase: ConfigFeaturesAvailabilityUseCase,
    private val finesRepository: FinesRepository,
) : BaseViewModel<PenaltyDetailViewModel.ViewState, PenaltyDetailViewModel.ViewAction>(
    ViewState(),
) {

    val penalty = state.select(PenaltyItemSelector)

    val loading = state.select { it.isLoading }

    val error = state.select { it.error }

    val paymentButtonsFlow = state.select(DetailItemSelector)

    val paymentMethodFlow = state.select(DetailExtraSelector)

    val showPaymentViewFlow = state.select { it.showPaymentView }

    val priorityCardNumberFlow = state.select { it.priorityCardNumber }

    val successSnackbarFlow = state.select { it.showSuccessSnackbar }

    /**
     * Inverts the stored flag, so with the default state this stream emits true.
     */
    val notCorporateFlow = state.select { !it.isCorporate }

    /**
     * Kept apart from ViewState.isCorporate so that handlePenalty can read the current value
     * directly when it builds the payment blocks. handleCards sets this field together with the
     * state.
     */
    private var isCorporate = false
    private var penaltyId: String? = null

    init {
        viewModelScope.launch {
            // The collection runs for the lifetime of viewModelScope, and each emission from
            // getChanges triggers a full card reload with its own loading start and stop.
            paymentMethodsRepository.getChanges().collect { loadCardsInternal(OnPaymentMethodsLoadedAlt(this@PenaltyDetailViewModel)) }
        }
    }

    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.StartLoading -> {
                // Starting a load also clears any earlier error, so an old error is not shown
                // while the new request runs.
                currentState.copy(isLoading = true, error = null)
            }
            is ViewAction.StopLoading -> {
                currentState.copy(isLoading = false)
            }
            is ViewAction.ShowPenalty -> {
                currentState.copy(currentPenalty = viewAction.currentPenalty)
            }
            is ViewAction.ShowPaymentMethod -> {
                currentState.copy(paymentMethod = viewAction.paymentMethod)
            }
            is ViewAction.ShowPaymentButtons -> {
                currentState.copy(
                    paymentButtons = viewAction.paymentButtons,
                    showPaymentView = viewAction.showPaymentView,
                    canBeDisputed = viewAction.canBeDisputed,
                )
            }
            is ViewAction.ShowPriorityCard -> {
                currentState.copy(
                    priorityCardNumber = viewAction.cardNumber,
                    isCorporate = viewAction.isCorporate,
                )
            }
            is ViewAction.ShowSuccessSnackbar -> {
                currentState.copy(showSuccessSnackbar = true)
            }
            is ViewAction.ShowError -> {
                // An error also ends loading, so a failed request leaves isLoading false even
                // before the StopLoading that handleError sends next.
                currentState.copy(isLoading = false, error = viewAction.error)
            }
        }
    }

    fun setPenaltyId(penaltyId: String) {
        this.penaltyId = penaltyId
    }

    fun onPayConfirmClick() {
        // With no id set, the click does nothing: no loading indicator and no request.
        penaltyId?.let { id ->
            viewModelScope.launch {
                sendAction(ViewAction.StartLoading)
                try {
                    if (configFeaturesAvailabilityUseCase.isPenaltyV3Enabled()) {
                        // With penalty v3 the payment status decides the outcome. A successful or
                        // pending payment reloads the details and shows the snackbar, a failed one
                        // shows an error, and a null status or any other status just ends
                        // loading.
                        finesRepository.getFinePayment(id).payment.let { payment ->
                            finesRepository.getFineStatus(payment.fineId, payment.paymentId).let { status ->
                                when (status?.status) {
                                    // A payment that is still waiting for completion is treated
                                    // the same as a successful one.
                                    PaymentStatus.PAYMENT_SUCCESS,
                                    PaymentStatus.WAITING_FOR_PAYMENT,
                                    -> {
                                        handlePenalty(finesRepository.getPenaltyDetails(id))
                                        sendAction(ViewAction.ShowSuccessSnackbar)
                                    }
                                    PaymentStatus.PAYMENT_FAILED -> {
                                        // The reducer for ShowError sets isLoading to false, so
                                        // this branch needs no separate StopLoading.
                                        sendAction(
                                            ViewAction.ShowError(ErrorResponse(title = wrapper.getString(R.string.penalty_payment_failed))),
                                        )
                                    }
                                    else -> sendAction(ViewAction.StopLoading)
                                }
                            }
                        }
                    } else {
                        // On the older path, the use case returns the updated penalty details, and
                        // this code shows them directly.
                        handlePenalty(getPenaltyPaymentUseCase(id))
                        sendAction(ViewAction.ShowSuccessSnackbar)
                    }
                } catch (ex: Exception) {
                    handleError(ex)
                }
            }
        }
    }

    fun onUpdateData() = viewModelScope.launch {
        sendAction(ViewAction.StartLoading)
        // The awaited card load runs to completion before the penalty request. If that load sets
        // isCorporate through handleCards, the blocks built in handlePenalty already see the new
        // value. Its finally block sends StopLoading before the penalty is fetched.
        loadCardsInternal(OnPaymentMethodsLoaded(this@PenaltyDetailViewModel))
        try {
            // When no id is set, only the cards are loaded.
            penaltyId?.let { id ->
                val penalty = if (configFeaturesAvailabilityUseCase.isPenaltyV3Enabled()) {
                    finesRepository.getPenaltyDetails(id)
                } else {
                    getPenaltyByIdUseCase(id)
                }
                handlePenalty(penalty)
            }
        } catch (ex: Exception) {
            handleError(ex)
        }
    }

    private suspend fun loadCardsInternal(onLoaded: (AvailablePaymentsMethods) -> Unit) {
        sendAction(ViewAction.StartLoading)
        try {
            // getOrThrow turns a failed Result into an exception, so the catch below handles it
            // like any other failure.
            val paymentMethods = paymentMethodsRepository.getPaymentMethods(
                source = EntryPoint.PENALTY.value,
            ).getOrThrow()
            onLoaded(paymentMethods)
        } catch (throwable: Exception) {
            handleError(throwable)
        } finally {
            // Runs on success and on failure, so the loading flag set at the start of this method
            // is always cleared.
            sendAction(ViewAction.StopLoading)
        }
    }

    internal fun handleCards(paymentMethods: AvailablePaymentsMethods) {
        // Only the first method marked as priority is used. When no method has the flag, no action
        // is sent and isCorporate keeps its previous value.
        paymentMethods.paymentMethods.firstOrNull { it.priority }?.let {
            isCorporate = it.sourceType == PaymentMethod.SourceType.CORPORATE
            // A corporate source shows its title as is. Any other source formats the title through
            // the card_number_format string. ShowPriorityCard below always receives the raw title.
            val cardNumber = if (isCorporate) it.title else wrapper.getString(R.string.card_number_format, it.title)
            // The icon reference is built by appending the suffix returned by imageSuffix to the
            // method's icon value.
            val card = TitledImage(cardNumber, it.icon + wrapper.imageSuffix())
            sendAction(ViewAction.ShowPaymentMethod(card))
            sendAction(ViewAction.ShowPriorityCard(it.title, isCorporate))
        }
    }

    private fun handlePenalty(penalty: FinesPenaltyDetailsModel) {
        sendAction(ViewAction.ShowPenalty(finesPenaltyUiMapper.toUiModel(penalty)))
        // The payment area is shown if either action is possible. For example, canBePayed false
        // and canBeDisputed true gives showPaymentView true and isDisputable true. If both are
        // false, the area is hidden.
        val showPaymentView = penalty.canBePayed || penalty.canBeDisputed
        val isDisputable = penalty.canBeDisputed
        val buttons = paymentButtonsMapper.createBlocks(
            penalty = penalty,
            isCorporate = isCorporate,
        )
        sendAction(ViewAction.ShowPaymentButtons(buttons, showPaymentView, isDisputable))
        sendAction(ViewAction.StopLoading)
    }

    private fun handleError(throwable: Throwable) {
        // parseAlternativeResponse maps the throwable into the ErrorResponse that the error stream
        // emits.
        sendAction(ViewAction.ShowError(errorHandler.parseAlternativeResponse(throwable)))
        sendAction(ViewAction.StopLoading)
    }

    sealed class ViewAction : mvi.ViewAction {
        data object StartLoading : ViewAction()
        data object StopLoading : ViewAction()
        data object ShowSuccessSnackbar : ViewAction()
        class ShowError(val error: ErrorResponse) : ViewAction()
        class ShowPriorityCard(val cardNumber: String, val isCorporate: Boolean) : ViewAction()
        class ShowPenalty(val currentPenalty: PenaltyDetailsUiModel) : ViewAction()
        class ShowPaymentMethod(val paymentMethod: TitledImage) : ViewAction()
        /**
         * paymentButtons is nullable here and in ViewState.
         */
        class ShowPaymentButtons(
            val paymentButtons: PenaltyDetails?,
            val showPaymentView: Boolean,
            val canBeDisputed: Boolean,
        ) : ViewAction()
    }

    /**
     * The default values describe the screen before anything has loaded. showSuccessSnackbar is
     * only ever set to true by reduce.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val showSuccessSnackbar: Boolean = false,
        val currentPenalty: PenaltyDetailsUiModel? = null,
        val paymentMethod: TitledImage? = null,
        val paymentButtons: PenaltyDetails? = null,
        val priorityCardNumber: String? = null,
        val isCorporate: Boolean = false,
        val showPaymentView: Boolean = false,
        val canBeDisputed: Boolean = false,
        val error: ErrorResponse? = null,
    ) : mvi.ViewState
}
