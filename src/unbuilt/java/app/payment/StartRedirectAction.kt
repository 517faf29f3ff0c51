/*
 * Loads the redirect URL into the activity's web view, then builds a new countdown timer from the
 * view model's settings and starts it.
 */
package app.payment

import spay.sdk.RedirectActivity

class StartRedirectAction(
    private val activity: RedirectActivity,
    private val loadUrlAction: RedirectCommand
): () -> Unit {
    override fun invoke() {
        // The cast throws unless the command is a LoadUrlAction. A null web view skips loading,
        // but the timer is still created and started.
        activity.webView?.loadUrl((loadUrlAction as LoadUrlAction).url)

        val viewModel = activity.viewModel
        viewModel.countDownTimer = CallbackCountDownTimer(
            viewModel.timerMillisInFuture,
            viewModel.timerInterval,
            viewModel.onTimerTick,
            viewModel.onTimerFinish
        )
        viewModel.countDownTimer.start()
    }
}
