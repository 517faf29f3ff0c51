/*
 * Drives an installment-plan screen: it loads the plan for the penalty id taken from the saved
 * navigation arguments, looks up the priority payment method, and pays either one scheduled
 * installment or the whole plan. Every outcome is turned into a ScreenEvent and passed to the
 * private ScreenReducer. The reducer folds each event into an immutable ScreenState, which the
 * screen reads through state. Loading and shimmer flags are switched on before work starts and off
 * by the success or error event that ends it.
 */
package app.flow

import app.designsystem.DebtInfo
import app.errormapping.ErrorMapper
import app.fines2.InstallmentPlan
import app.mvi.BaseViewModel
import app.mvi.MviStore
import app.mvi.UiEvent
import app.mvi.UiState
import app.penalty2.TitledImage
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import paymentmethod.repository.PaymentMethodsRepository
import payment.AvailablePaymentsMethods
import penalty.entry.EntryPoint
import penalty.installment.InstallmentMapper
import penalty.installment.InstallmentRepository
import dalrodex.today.AppResourceIds
import dalrodex.today.penalty.view.PenaltyArgs

/**
 * Payment calls go through repository, screen texts come from wrapper, and failures from loads are
 * turned into messages by errorHandler.
 */
class InstallmentPlanViewModel(
    private val paymentRepository: PaymentMethodsRepository,
    private val wrapper: DebtInfo,
    private val errorHandler: ErrorMapper,
    private val mapper: InstallmentMapper,
    private val repository: InstallmentRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<InstallmentPlanViewModel.ScreenState, InstallmentPlanViewModel.ScreenEvent>() {

    /**
     * Single holder of screen state, and all writes go through dispatch so every change passes
     * through reduce.
     */
    private val stateStore = ScreenReducer(ScreenState())

    private val planArgs = PenaltyArgs(savedStateHandle)

    private val planId = planArgs.penaltyId

    init {
        viewModelScope.launch {
            // The collection runs in viewModelScope, so it lasts until the view model is cleared.
            paymentRepository.getChanges().collect(UnitCollector(this@InstallmentPlanViewModel))
        }
    }

    fun getPlanId() = planId

    /**
     * The finally step switches loading off whether the fetch succeeds or fails.
     */
    fun onPriorityCardChanged() = viewModelScope.launch {
        dispatch(ScreenEvent.LoadingEvent(true))
        try {
            val response = paymentRepository.getPaymentMethods(EntryPoint.PENALTY.value).getOrThrow()
            selectPriorityCard(response)
        } catch (e: Exception) {
            showError(e)
        } finally {
            dispatch(ScreenEvent.LoadingEvent(false))
        }
    }

    /**
     * Sets loading first with ResetEvent; the chosen payment path switches it off through
     * PaymentSucceededEvent or ErrorEvent. A null isFullPayment means nothing is paid, so loading
     * is switched off at once.
     */
    fun sendPayEvent(
        isFullPayment: Boolean?,
        installmentId: String,
        scheduleId: String
    ) = viewModelScope.launch {
        dispatch(ScreenEvent.ResetEvent)
        when (isFullPayment) {
            true -> fullPaymentInstallment(installmentId = installmentId)
            false -> paymentInstallmentPoint(
                installmentId = installmentId,
                scheduleId = scheduleId
            )

            null -> dispatch(ScreenEvent.LoadingEvent(false))
        }
    }

    /**
     * Pays one scheduled installment. A false result still counts as completed but shows the
     * not-confirmed text. For example, result = false dispatches paymentNotConfirmedMessage with
     * isFullPayment = false.
     */
    private fun paymentInstallmentPoint(
        installmentId: String,
        scheduleId: String,
    ) = viewModelScope.launch {
        try {
            val result = repository.payInstallmentPoint(installmentId, scheduleId)
            dispatch(
                ScreenEvent.PaymentSucceededEvent(
                    successMessage = if (result) wrapper.getString(AppResourceIds.paymentConfirmedMessage) else wrapper.getString(
                        AppResourceIds.paymentNotConfirmedMessage
                    ),
                    isFullPayment = false
                )
            )
            // Reloads the plan so the paid installment shows its new status; this runs only after
            // a payment call that does not throw.
            getInstallment()
        } catch (e: Exception) {
            // Any failure shows the fixed payment error text rather than a message from
            // errorHandler.
            dispatch(ScreenEvent.ErrorEvent(wrapper.getString(AppResourceIds.paymentErrorMessage)))
        }
    }

    /**
     * Pays all installments of the plan and, unlike the single payment, does not reload the plan
     * afterwards.
     */
    private fun fullPaymentInstallment(installmentId: String) = viewModelScope.launch {
        try {
            val result = repository.payAllInstallments(installmentId)
            dispatch(
                ScreenEvent.PaymentSucceededEvent(
                    successMessage = if (result) wrapper.getString(AppResourceIds.paymentConfirmedMessage) else wrapper.getString(
                        AppResourceIds.paymentNotConfirmedMessage
                    ),
                    isFullPayment = true
                )
            )
        } catch (e: Exception) {
            dispatch(ScreenEvent.ErrorEvent(wrapper.getString(AppResourceIds.paymentErrorMessage)))
        }
    }

    /**
     * Only records the requested payment details in state and clears old messages. No repository
     * call is made here; paying is done by sendPayEvent.
     */
    fun submitPayment(
        isFullPaid: Boolean,
        date: String?,
        paymentAmount: String,
        scheduleId: String?,
        installmentId: String
    ) {
        dispatch(
            ScreenEvent.PaymentRequestEvent(
                isFullPaid,
                date,
                paymentAmount,
                scheduleId,
                installmentId
            )
        )
    }

    /**
     * The shimmer is switched off by InstallmentLoadedEvent on success or by ErrorEvent from
     * showError on failure.
     */
    fun getInstallment() = viewModelScope.launch {
        dispatch(ScreenEvent.ShimmerEvent(true))
        try {
            val response = repository.getInstallmentByPenalty(getPlanId())
            dispatch(ScreenEvent.InstallmentLoadedEvent(mapper.toInstallmentPlan(response)))
        } catch (e: Exception) {
            showError(e)
        }
    }

    // Shows the first payment method marked as priority, if there is one.
    private fun selectPriorityCard(response: AvailablePaymentsMethods) {
        val currentCard = response.paymentMethods.firstOrNull { it.priority }
        currentCard?.let {
            dispatch(ScreenEvent.PaymentMethodEvent(mapper.toTitledImage(it)))
        }
    }

    /**
     * Uses the mapped error's message and falls back to the default error text when that message
     * is null.
     */
    private fun showError(exception: Exception) {
        val error = errorHandler.toErrorResponse(exception)
        val errorMessage = error.message ?: wrapper.getString(AppResourceIds.defaultErrorMessage)
        dispatch(ScreenEvent.ErrorEvent(errorMessage))
    }

    private fun dispatch(event: ScreenEvent) = stateStore.dispatch(event)

    override val state: StateFlow<ScreenState> get() = stateStore.state

    /**
     * Defaults describe the screen before anything is loaded: no flags set, no messages, and an
     * empty InstallmentPlan.
     */
    data class ScreenState(
        val isLoading: Boolean = false,
        val isShowShimmer: Boolean = false,
        val error: String? = null,
        val successMessage: String? = null,
        val isFullPayment: Boolean? = null,
        val paymentAmount: String? = null,
        val paymentDate: String? = null,
        val paymentMethod: TitledImage? = null,
        val installmentData: InstallmentPlan = InstallmentPlan(),
        val scheduleId: String? = null,
        val installmentId: String? = null
    ) : UiState

    /**
     * Each subclass carries only the fields its reducer branch copies into ScreenState.
     */
    sealed class ScreenEvent : UiEvent {
        class LoadingEvent(val isLoading: Boolean) : ScreenEvent()
        class ShimmerEvent(val showShimmer: Boolean) : ScreenEvent()
        class ErrorEvent(val error: String?) : ScreenEvent()

        object ResetEvent : ScreenEvent()

        class PaymentSucceededEvent(
            val successMessage: String?,
            val isFullPayment: Boolean
        ) : ScreenEvent()

        class InstallmentLoadedEvent(
            val installmentData: InstallmentPlan
        ) : ScreenEvent()

        class PaymentMethodEvent(val paymentMethod: TitledImage) : ScreenEvent()

        class PaymentRequestEvent(
            val isFullPayment: Boolean,
            val paymentDate: String?,
            val paymentAmount: String,
            val scheduleId: String?,
            val installmentId: String
        ) : ScreenEvent()
    }

    /**
     * Private, so events can only come from this view model's own methods.
     */
    private class ScreenReducer(initial: ScreenState) :
        MviStore<ScreenState, ScreenEvent>(initial) {

        /**
         * Each branch copies oldState and replaces only the listed fields, keeping all others.
         * LoadingEvent also clears error and successMessage. ErrorEvent and InstallmentLoadedEvent
         * switch off both loading and shimmer. PaymentRequestEvent leaves the loading flags
         * unchanged.
         */
        override fun reduce(oldState: ScreenState, event: ScreenEvent) {
            when (event) {
                is ScreenEvent.LoadingEvent -> setState(
                    oldState.copy(isLoading = event.isLoading, error = null, successMessage = null)
                )

                is ScreenEvent.ShimmerEvent -> setState(
                    oldState.copy(isShowShimmer = event.showShimmer)
                )

                is ScreenEvent.ErrorEvent -> setState(
                    oldState.copy(
                        isLoading = false,
                        isShowShimmer = false,
                        error = event.error
                    )
                )

                is ScreenEvent.InstallmentLoadedEvent -> setState(
                    oldState.copy(
                        installmentData = event.installmentData,
                        isLoading = false,
                        isShowShimmer = false,
                        successMessage = null
                    )
                )

                is ScreenEvent.PaymentMethodEvent -> setState(oldState.copy(paymentMethod = event.paymentMethod))

                is ScreenEvent.PaymentSucceededEvent -> setState(
                    oldState.copy(
                        isLoading = false,
                        successMessage = event.successMessage,
                        isFullPayment = event.isFullPayment
                    )
                )

                is ScreenEvent.PaymentRequestEvent -> setState(
                    oldState.copy(
                        error = null,
                        successMessage = null,
                        isFullPayment = event.isFullPayment,
                        paymentAmount = event.paymentAmount,
                        paymentDate = event.paymentDate,
                        scheduleId = event.scheduleId,
                        installmentId = event.installmentId
                    )
                )

                // Only sets loading; an error or success message already in state stays until a
                // later event replaces it.
                ScreenEvent.ResetEvent -> setState(
                    oldState.copy(isLoading = true)
                )
            }
        }
    }
}
