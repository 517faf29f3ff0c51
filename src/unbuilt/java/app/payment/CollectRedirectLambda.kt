/*
 * Collects the StateFlow into a RedirectEmitter. StateFlow collection never completes, so this
 * suspends until it is cancelled.
 */
package app.payment

import kotlinx.coroutines.flow.StateFlow

import spay.sdk.RedirectActivity

suspend fun collectRedirect(flow: StateFlow<*>, activity: RedirectActivity) {
    flow.collect(RedirectEmitter(activity))
}
