/*
 * Logs the shared state's current try count each time it is invoked.
 */
package app.payment

import android.util.Log

class TryCountLogger(
    private val tryState: TryCounterState
) : () -> Unit {
    override fun invoke() {
        Log.d("ENCRYPT SP", "SPAY count of try : " + tryState.tryCount)
    }
}
