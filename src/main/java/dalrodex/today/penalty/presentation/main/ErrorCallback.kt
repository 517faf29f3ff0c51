/*
 * Hands each received throwable unchanged to the held view model's onError method.
 */
package dalrodex.today.penalty.presentation.main

import app.penalty2.PenaltyViewModel

internal class ErrorCallback(
    private val receiver: PenaltyViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        receiver.onError(throwable)
    }
}
