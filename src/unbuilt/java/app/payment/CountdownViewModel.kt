/*
 * Backs a countdown screen driven by the order screen state. The flows below derive from that
 * state and are shared in viewModelScope only while something subscribes, starting from null. If
 * the state is Loading at construction, init starts a timer that calls tickListener every second
 * and finishListener at the end. ScreenEventSecond cancels that timer.
 */
package app.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

internal class CountdownViewModel(
    presenterContext: PresenterContext,
    paymentSessionHolder: PaymentSessionHolder,
    paramsHolder: ParamsHolder,
    router: Router,
    featureFlags: FeatureFlags
) : BaseViewModel(presenterContext, paymentSessionHolder, router), ResStrings {

    /**
     * Both listeners receive this view model, and they must be declared above init, because
     * initializers and init run in text order.
     */
    override val tickListener = StoreLongValueAction(this)
    override val finishListener = CountdownFinishAction(this)

    var _timer: CallbackCountDownTimer? = null
    /**
     * init reads this value when it builds the timer, so a later change does not affect a timer
     * that is already running.
     */
    var timeoutMillis: Long = 5000

    /**
     * Runs ResultUnwrapCoroutine on each value after the mapper and filter, and keeps the latest
     * value.
     */
    val stateFlow = ScreenStateFilter(OrderScreenStateMapper((paramsHolder as OrderScreenStateHolder).stateFlow))
        .onEach(ResultUnwrapCoroutine())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Recomputes with ValidateSuspendLambda whenever either the balance or the order screen state
     * changes.
     */
    val balanceFlow = combine(
        (paymentSessionHolder as PaymentState).balanceState.asStateFlow(),
        (paramsHolder as OrderScreenStateHolder).stateFlow,
        ValidateSuspendLambda()
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Setting a new value re-runs resultFlow's combine; a StateFlow skips values equal to its
     * current one, so repeating Unit has no effect.
     */
    val retryTrigger = MutableStateFlow<Unit?>(null)

    /**
     * filterNotNull keeps out stateFlow's starting null, so results appear only after the first
     * real screen state.
     */
    val resultFlow = combine(stateFlow.filterNotNull(), retryTrigger, SuspendPairSelector())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    init {
        // The timer starts only if the state is Loading at construction, and runs for
        // timeoutMillis with a 1000 ms interval.
        when ((paramsHolder as OrderScreenStateHolder).currentState().state) {
            is Loading -> {
                _timer = CallbackCountDownTimer(
                    timeoutMillis,
                    1000L,
                    tickListener,
                    finishListener
                ).also {
                    it.start()
                }
            }
            else -> Unit
        }
    }
    override fun onStateChanged(event: ScreenEvent) {
        when (event) {
            ScreenEventFirst -> {
                stateFlow.value
            }
            ScreenEventSecond -> {
                try {
                    // _timer stays null unless init started it, and the safe call then skips
                    // cancel.
                    _timer?.cancel()
                } catch (ex: UninitializedPropertyAccessException) {}
                stateFlow.value
            }
            else -> Unit
        }
    }
}
