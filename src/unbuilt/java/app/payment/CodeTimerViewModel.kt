/*
 * Drives a countdown timer from view actions. TimerStart builds a CallbackCountDownTimer of 4000
 * ms with 1000 ms ticks, TimerResume starts it, and ScreenUnmount cancels it. Ticks and completion
 * go to updateCodeInSec and updateCodeInSecOnFinish, which are also exposed as onTick and
 * onFinish. TimerStart must come before TimerResume, or there is no timer to start.
 */
package app.payment

import android.os.CountDownTimer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class CodeTimerViewModel(
    baseInteractor: PresenterContext,
    paymentSessionHolder: PaymentSessionHolder,
    private val savedState: SessionHolder,
    router: Router
) : BaseViewModel(baseInteractor, paymentSessionHolder, router), ResStrings {

    /**
     * Starts at null and is exposed to observers only through the read-only state below.
     */
    private val mutableState = MutableStateFlow<Any?>(null)
    val state = mutableState.asStateFlow()

    // Время работы таймера - 4 секунды
    private var timeoutMillis = 4000L
    // Время между значениями таймера - 1 секунда
    private val tickMillis = 1000L
    /**
     * Null until TimerStart, so the ?. calls make resume and unmount do nothing before then.
     */
    private var countDownTimer: CountDownTimer? = null
    override val onTick = ::updateCodeInSec
    override val onFinish = ::updateCodeInSecOnFinish

    override fun handleAction(action: ViewAction) {
        // Обработка действий таймера и отмонтирования экрана
        super.handleAction(action)

        when (action) {
            CodeTimerAction.TimerStart -> {
                // Builds a new timer but does not start it; only TimerResume calls start.
                countDownTimer = CallbackCountDownTimer(
                    timeoutMillis,
                    tickMillis,
                    ::updateCodeInSec,
                    ::updateCodeInSecOnFinish
                )
            }
            CodeTimerAction.TimerResume -> {
                countDownTimer?.start()
            }
            DefaultViewAction.ScreenUnmount -> {
                countDownTimer?.cancel()
            }
        }
    }
}
