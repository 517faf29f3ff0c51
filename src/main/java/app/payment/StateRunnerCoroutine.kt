/*
 * When invoked, suspends on StateUseCase.execute with the params and dispatcher fixed at
 * construction.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher

class StateRunnerCoroutine(private val state: StateUseCase, private val params: StateUseCaseParams, private val dispatcher: CoroutineDispatcher): suspend () -> Unit {
    override suspend fun invoke() {
        state.execute(params, dispatcher)
    }
}
