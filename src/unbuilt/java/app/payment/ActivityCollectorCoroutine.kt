/*
 * Feeds every StateFlow value to a RedirectResultCollector for the activity; since a StateFlow
 * never completes, run returns only on cancellation.
 */
package app.payment

import spay.sdk.RedirectActivity

class ActivityCollectorCoroutine(
    private val flow: kotlinx.coroutines.flow.StateFlow<*>,
    private val onLoading: RedirectActivity
) {
    suspend fun run() {
        flow.collect(RedirectResultCollector(onLoading))
    }
}
