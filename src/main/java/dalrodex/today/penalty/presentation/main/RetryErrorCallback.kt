/*
 * Forwards each throwable to the view model's onError, the same route ErrorCallback uses.
 */
package dalrodex.today.penalty.presentation.main

import app.penalty2.PenaltyViewModel

internal class RetryErrorCallback(
    private val receiver: PenaltyViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        receiver.onError(throwable)
    }
}
