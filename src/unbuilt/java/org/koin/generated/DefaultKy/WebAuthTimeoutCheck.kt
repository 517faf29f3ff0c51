/*
 * Suspend block that waits 500 ms, reads lastSeen from the shared app context state, and
 * dispatches WebAuthReject when lastSeen is more than 5000 ms from start.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import sid.sdk.auth.utils.events.AuthEvents

/** Rejects web auth when the last recorded time differs from [start] by more than 5 seconds. */
class WebAuthTimeoutCheck(private val start: Long) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        val updateState1 = AppContextStore.updateState1
        val holder = updateState1.value as AppContextHolder
        val lastSeen = (holder as AppContext).lastSeen

        // The difference is taken as an absolute value, so start 10000 rejects for lastSeen 4000
        // or 16000.
        if (Math.abs(start - lastSeen) > 5000L) {
            val current = updateState1.value as AppContextHolder
            val webAuthReject = AuthEvents.WebAuthReject
            (current as AppContext).dispatch(webAuthReject)
        }
    }
}
