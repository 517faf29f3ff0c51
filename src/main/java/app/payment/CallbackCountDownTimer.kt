/*
 * Adapts Android's CountDownTimer to lambdas: each tick passes the remaining milliseconds to the
 * optional tick callback, and completion runs the finish callback.
 */
package app.payment

import android.os.CountDownTimer

internal class CallbackCountDownTimer(
	millisInFuture: Long,
	countDownInterval: Long,
	private val onTickCallback: ((Long) -> Unit)?,
	private val onFinishCallback: () -> Unit,
) : CountDownTimer(millisInFuture, countDownInterval) {
	override fun onTick(millisUntilFinished: Long) {
		onTickCallback?.invoke(millisUntilFinished)
	}

	override fun onFinish() {
		onFinishCallback()
	}

}
