/*
 * Forwards the parameters and the dispatcher to the use case's perform call.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher

private suspend fun requestSuspend(store: GetPayOnlineUseCase, token: PayOnlineParams, account: CoroutineDispatcher) {
    store.perform(token, account)
}
