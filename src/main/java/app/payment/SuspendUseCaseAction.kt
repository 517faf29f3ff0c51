/*
 * Runs the state use case once with the event and dispatcher given at construction.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher

class SuspendUseCaseAction(
    private val repo: StateUseCase,
    private val params: PaymentEvent,
    private val context: CoroutineDispatcher
) {
    suspend operator fun invoke() {
        repo.execute(params, context)
    }
}
