/*
 * Bridges Wi-Fi RTT ranging callbacks into a suspended coroutine, resuming it with the reported
 * results, or with an empty list when ranging fails.
 */
package ru.alneria.sdk.positioning.radar.internal

import android.net.wifi.rtt.RangingResult
import android.net.wifi.rtt.RangingResultCallback
import kotlinx.coroutines.CancellableContinuation

class RttRangingCallback(
    private val continuation: CancellableContinuation<List<RangingResult>>
) : RangingResultCallback() {
    override fun onRangingFailure(code: Int) {
        // Skips resuming a continuation already completed or cancelled, since a second resume
        // would throw.
        if (continuation.isActive) {
            continuation.resume(listOf()) {
                // Ignore ranging failure
            }
        }
    }

    override fun onRangingResults(results: List<RangingResult>) {
        if (continuation.isActive) {
            continuation.resume(results) {
                // Ignore ranging results error
            }
        }
    }
}
