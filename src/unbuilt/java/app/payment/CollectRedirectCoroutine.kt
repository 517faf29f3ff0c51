/*
 * Suspends while collecting the redirect flow into an EventChannel wrapping the RedirectActivity,
 * until the flow completes or the coroutine is cancelled.
 */
package app.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import spay.sdk.RedirectActivity

class CollectRedirectCoroutine(private val redirectRequest: Flow<RedirectData?>, private val redirectedActivityToCollectEvents: RedirectActivity): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        redirectRequest.collect(EventChannel(redirectedActivityToCollectEvents))
    }
}
