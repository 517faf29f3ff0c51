/*
 * Runs the pay-online use case, forwarding the request and the dispatcher unchanged.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher

private suspend fun GetPayOnlineUseCase.SuspendActionRunner(
    request: PayOnlineParams,
    params: CoroutineDispatcher,
) {
    execute(request, params)
}
