/*
 * Suspends until the flow completes, passing each emitted value to one RedirectEventCollector
 * bound to activity.
 */
package app.payment

import kotlinx.coroutines.flow.Flow
import spay.sdk.RedirectActivity

internal class ActivityFlowCollectCoroutine(
    private val flow: Flow<Any?>,
    private val activity: RedirectActivity,
) {
    suspend operator fun invoke() {
        flow.collect(RedirectEventCollector(activity))
    }
}
