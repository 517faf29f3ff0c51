package dalrodex.today.auth.presentation.sms

import android.os.CountDownTimer

// Counts down one minute, reporting the remaining seconds every second
class ResendCountDownTimer internal constructor(
    private val viewModel: AuthorizationSmsViewModel
) : CountDownTimer(60000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59,400 ms left reports 59. The first tick may already
        // show 59, not 60.
        viewModel.updateCountdown((millisUntilFinished / 1000).toInt())
    }

    override fun onFinish() {
        viewModel.updateCountdown(0)
    }
}
