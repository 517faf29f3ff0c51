/*
 * Drives the penalties screen as a one-way loop: public entry points send ViewActions, reduce
 * turns each action into a new immutable ViewState, and every LiveData below is derived from that
 * state. Penalties come from FinesRepository when the penalty V3 feature check passes, and from
 * the older fetch use cases otherwise; that flag is also passed to the mapper. Payment methods
 * come from PaymentMethodsRepository. The priority method sets corporateFlag, and showPenaltyData
 * reads it when penalties arrive, so its value at that moment decides which button block is built.
 * Each load begins with StartLoading and ends with StopLoading or ShowError.
 */
package app.penalty2

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.config3.ConfigFeaturesAvailabilityUseCase
import app.designsystem.DebtInfo
import app.errormapping.ErrorMapper
import app.fines.FinesRepository
import app.fines2.FinesPenaltiesModel
import app.fines2.PaymentStatus
import app.notice.Penalty
import app.penalty.PenaltyGroupDto
import app.penalty.usecase.FetchAllUseCase
import app.penalty.usecase.FetchCurrentUseCase
import app.viewmodel.BaseViewModel
import core.map
import kotlinx.coroutines.launch
import paymentmethod.repository.PaymentMethodsRepository
import payment.AvailablePaymentsMethods
import payment.PaymentMethod
import penalty.entry.EntryPoint
import dalrodex.today.R
import dalrodex.today.penalty.presentation.main.DetailSelector
import dalrodex.today.penalty.presentation.main.ErrorCallback
import dalrodex.today.penalty.presentation.main.ExtraSelector
import dalrodex.today.penalty.presentation.main.FlagSelector
import dalrodex.today.penalty.presentation.main.InverseFlagSelector
import dalrodex.today.penalty.presentation.main.ItemsSelector
import dalrodex.today.penalty.presentation.main.PaymentMethodCallback
import dalrodex.today.penalty.presentation.main.PaymentMethodRetryCallback
import dalrodex.today.penalty.presentation.main.RetryErrorCallback
import dalrodex.today.penalty.presentation.main.TitleSelector
import dalrodex.today.api.response.ErrorResponse

internal class PenaltyViewModel(
    private val getPenaltiesUseCase: FetchAllUseCase,
    private val paymentRepository: PaymentMethodsRepository,
    private val getPenaltiesPaymentUseCase: FetchCurrentUseCase,
    private val finesRepository: FinesRepository,
    private val mapper: PenaltyGroupMapper,
    private val errorHandler: ErrorMapper,
    private val wrapper: DebtInfo,
    private val configFeaturesAvailabilityUseCase: ConfigFeaturesAvailabilityUseCase,
) : BaseViewModel<PenaltyViewModel.ViewState, PenaltyViewModel.ViewAction>(ViewState()) {

    /**
     * Null until a priority payment method has been handled. showPenaltyData tests != true and ==
     * true, so null is treated like false, which means non-corporate.
     */
    private var corporateFlag: Boolean? = null

    val isLoading: LiveData<Boolean> = state.map(FlagSelector)
    private val finesData: LiveData<List<PenaltyGroupDto>?> = state.map(ItemsSelector)
    private val paymentMethodData: LiveData<TitledImage?> = state.map(ExtraSelector)
    private val paymentButtonsData: LiveData<PenaltyDetails?> = state.map(DetailSelector)
    private val priorityCardNumberData: LiveData<String?> = state.map(TitleSelector)
    // True when at least one payment button block is present
    private val hasPaymentButtonsData: LiveData<Boolean> = state.map {
        // Only these three fields are checked, so a PenaltyDetails with all three null still
        // counts as having no buttons.
        it.paymentButtons?.disablePayment != null || it.paymentButtons?.payment != null || it.paymentButtons?.dispute != null
    }

    private val errorData: LiveData<ErrorResponse?> = state.map { it.error }
    private val isNotShowingSnackbarData: LiveData<Boolean> = state.map(InverseFlagSelector)
    private val isShowingSnackbarData: LiveData<Boolean> = state.map { it.isShowSnackbar }
    val paymentMethod: LiveData<TitledImage?>
        get() = paymentMethodData
    val paymentButtons: LiveData<PenaltyDetails?>
        get() = paymentButtonsData
    val hasPaymentButtons: LiveData<Boolean>
        get() = hasPaymentButtonsData
    val priorityCardNumber: LiveData<String?>
        get() = priorityCardNumberData
    val isShowingSnackbar: LiveData<Boolean>
        get() = isShowingSnackbarData
    val isNotShowingSnackbar: LiveData<Boolean>
        get() = isNotShowingSnackbarData
    val error: LiveData<ErrorResponse?>
        get() = errorData
    val fines: LiveData<List<PenaltyGroupDto>?>
        get() = finesData

    init {
        viewModelScope.launch {
            // collect suspends for as long as the flow emits, so it runs in its own coroutine and
            // init returns at once. Each emission goes to RefreshCollector with this view model.
            paymentRepository.getChanges().collect(RefreshCollector(this@PenaltyViewModel))
        }
    }

    /**
     * A failed Result, which getOrThrow rethrows, and any exception from the call both end in a
     * single onFailed call. Callers therefore pass two callbacks and never handle the error
     * themselves.
     */
    private suspend fun loadCards(onLoaded: (AvailablePaymentsMethods) -> Unit, onFailed: (Throwable) -> Unit) {
        try {
            val paymentMethods = paymentRepository.getPaymentMethods(EntryPoint.PENALTY.value).getOrThrow()
            onLoaded(paymentMethods)
        } catch (e: Exception) {
            onFailed(e)
        }
    }

    /**
     * Runs in its own coroutine and returns at once, so a caller that awaits nothing from it
     * (onViewCreated) goes on before penalties arrive.
     */
    private fun loadPenalties(forceRefresh: Boolean) = viewModelScope.launch {
        try {
            // The feature check is inside the try, so if it throws, handleError shows the error.
            // Only the V3 branch passes forceRefresh on.
            if (configFeaturesAvailabilityUseCase.isPenaltyV3Enabled()) {
                showPenaltyData(finesRepository.getPenalties(forceRefresh), true)
            } else {
                showPenaltyData(getPenaltiesUseCase(), false)
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Only the first method with priority set is used. If there is none, no action is sent and
     * corporateFlag keeps its earlier value.
     */
    internal fun handlePenaltiesResponse(response: AvailablePaymentsMethods) {
        val selectedMethod = response.paymentMethods.firstOrNull { it.priority }

        selectedMethod?.let { method ->
            corporateFlag = method.sourceType == PaymentMethod.SourceType.CORPORATE

            // A corporate method shows its title unchanged. Any other method has its title
            // inserted into the card_number_format string.
            val paymentName =
                if (corporateFlag == true) method.title else wrapper.getString(
                    R.string.card_number_format,
                    method.title
                )
            sendAction(
                ViewAction.ShowPaymentMethod(
                    TitledImage(
                        paymentName,
                        method.icon + wrapper.imageSuffix()
                    )
                )
            )
            // The raw title is sent here, not the formatted paymentName.
            sendAction(ViewAction.ShowPriorityCard(method.title, corporateFlag ?: false))
        }
    }

    private fun handleError(e: Exception) {
        // Falls back to the generic penalty message when the mapper returns null.
        sendAction(
            ViewAction.ShowError(
                errorHandler.toErrorResponseSafe(e) ?: ErrorResponse(
                    message = wrapper.getString(
                        R.string.penalty_generic_error
                    )
                )
            )
        )
        // reduce already clears isLoading for ShowError, so this second action leaves the state
        // not loading in either case.
        sendAction(ViewAction.StopLoading)
    }

    /**
     * Uses the same V3 switch and display path as loadPenalties, but shows the payment response
     * instead. StartLoading also clears any earlier error.
     */
    fun onPayConfirmClick() = viewModelScope.launch {
        sendAction(ViewAction.StartLoading)
        try {
            if (configFeaturesAvailabilityUseCase.isPenaltyV3Enabled()) {
                showPenaltyData(finesRepository.payPenalties(), true)
            } else {
                showPenaltyData(getPenaltiesPaymentUseCase(), false)
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    private fun showPenaltyData(
        data: FinesPenaltiesModel?,
        isPenaltyV3Available: Boolean,
    ) {
        // A null model leaves the current fines and buttons in place and only ends loading.
        if (data == null) {
            sendAction(ViewAction.StopLoading)
            return
        }

        sendAction(ViewAction.ShowFines(mapper.toPenaltyGroups(data.penalties, isPenaltyV3Available)))

        // The amount passes through Double to Int, so any fraction is dropped: 1500.75 becomes
        // 1500 before formatRubles is applied.
        val formattedSum = data.totalAmount.toDouble().toInt().formatRubles(100)
        // Regular users get the personal payment block, corporate users the corporate one
        val buttons = when {
            data.canBePayed -> PenaltyDetails(
                payment = if (corporateFlag != true) PenaltyTextBlock(
                    title = wrapper.getString(
                        R.string.penalty_pay_all_format,
                        formattedSum
                    ), description = wrapper.getString(
                        R.string.penalty_pay_all_description
                    ), true
                ) else null,
                disablePayment = if (corporateFlag == true) PenaltyTextBlock(
                    title = wrapper.getString(
                        R.string.fines_corporate_payment_title
                    ), description = wrapper.getString(R.string.fines_corporate_payment_text), true
                ) else null
            )

            else -> null
        }
        // When the penalties can't be paid, buttons is null. This clears any block shown before
        // and makes hasPaymentButtons false.
        sendAction(ViewAction.ShowPaymentButtons(buttons))
        sendAction(ViewAction.StopLoading)
    }

    fun refreshPenalties(forceUpdate: Boolean) {
        sendAction(ViewAction.StartLoading)
        loadPenalties(forceUpdate)
    }

    private suspend fun checkMassPaymentStatus() {
        try {
            // The refresh runs first, so the flow collected next starts from the latest status.
            // collect keeps running while the flow emits, which is why onViewCreated calls this as
            // its last step.
            finesRepository.refreshMassPaymentStatus()
            finesRepository.massPaymentStatus().collect {
                it?.let { data ->
                    when (data.status) {
                        // A failure shows the title and details from the status data as an error.
                        // Success and waiting both raise the snackbar. Null emissions and any
                        // other status are ignored.
                        PaymentStatus.PAYMENT_FAILED -> {
                            sendAction(
                                ViewAction.ShowError(
                                    ErrorResponse(
                                        message = data.title,
                                        text = data.details
                                    )
                                )
                            )
                        }

                        PaymentStatus.PAYMENT_SUCCESS -> {
                            sendAction(ViewAction.ShowSnackBar)
                        }

                        PaymentStatus.WAITING_FOR_PAYMENT -> {
                            sendAction(ViewAction.ShowSnackBar)
                        }

                        else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * The steps run in order in one coroutine: the card load is awaited, the penalties load is
     * launched but not awaited, and then the V3 check decides whether to watch the payment status.
     * Here a failing feature check counts as disabled, while in loadPenalties the same failure
     * shows an error.
     */
    fun onViewCreated() = viewModelScope.launch {
        sendAction(ViewAction.StartLoading)
        loadCards(PaymentMethodRetryCallback(this@PenaltyViewModel), RetryErrorCallback(this@PenaltyViewModel))
        loadPenalties(false)
        val isPenaltyV3Enabled = try {
            configFeaturesAvailabilityUseCase.isPenaltyV3Enabled()
        } catch (e: Exception) {
            false
        }
        if (isPenaltyV3Enabled) {
            checkMassPaymentStatus()
        }
    }

    /**
     * Unlike onViewCreated, this forces a penalties refresh and passes PaymentMethodCallback and
     * ErrorCallback instead of the Retry callbacks.
     */
    fun updateFinesAndPaymentMethods() = viewModelScope.launch {
        sendAction(ViewAction.StartLoading)
        loadCards(PaymentMethodCallback(this@PenaltyViewModel), ErrorCallback(this@PenaltyViewModel))
        // loadPenalties only launches a job, so it is joined before this StopLoading; showPenaltyData
        // or handleError send their own StopLoading when the load ends.
        loadPenalties(true).join()
        sendAction(ViewAction.StopLoading)
    }

    /**
     * Every action copies currentState, and any field the action doesn't name carries over. For
     * example, an error stays in the state until the next StartLoading clears it.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.StartLoading -> currentState.copy(isLoading = true, error = null)
            is ViewAction.StopLoading -> currentState.copy(isLoading = false)
            is ViewAction.ShowFines -> currentState.copy(fines = viewAction.fines)
            is ViewAction.ShowPaymentMethod -> currentState.copy(paymentMethod = viewAction.paymentMethod)
            is ViewAction.ShowPaymentButtons -> currentState.copy(paymentButtons = viewAction.paymentButtons)
            is ViewAction.ShowPriorityCard -> currentState.copy(
                priorityCardNumber = viewAction.cardNumber,
                isCorporate = viewAction.isCorporate
            )

            is ViewAction.ShowError -> currentState.copy(
                isLoading = false,
                error = viewAction.error
            )

            is ViewAction.ShowSnackBar -> currentState.copy(isShowSnackbar = true)
        }
    }

    /**
     * Actions that carry data are plain classes, so two instances with the same data are not
     * equal. The actions without data are single objects.
     */
    sealed class ViewAction : mvi.ViewAction {
        class ShowError(val error: ErrorResponse) : ViewAction()
        class ShowPaymentButtons(val paymentButtons: PenaltyDetails?) : ViewAction()
        class ShowPriorityCard(val cardNumber: String, val isCorporate: Boolean) : ViewAction()
        class ShowFines(val fines: List<PenaltyGroupDto>?) : ViewAction()
        class ShowPaymentMethod(val paymentMethod: TitledImage) : ViewAction()
        data object StartLoading : ViewAction()
        data object StopLoading : ViewAction()
        data object ShowSnackBar : ViewAction()
    }

    /**
     * The defaults form the starting state given to BaseViewModel: not loading, no data,
     * non-corporate and no error.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val fines: List<PenaltyGroupDto>? = null,
        val currentPenalty: Penalty? = null,
        val paymentMethod: TitledImage? = null,
        val paymentButtons: PenaltyDetails? = null,
        val priorityCardNumber: String? = null,
        val isCorporate: Boolean = false,
        val isShowSnackbar: Boolean = false,
        val error: ErrorResponse? = null
    ) : mvi.ViewState
}
