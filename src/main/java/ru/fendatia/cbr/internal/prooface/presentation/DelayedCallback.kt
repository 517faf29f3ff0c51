/*
 * Runs a callback only once delayMillis have passed since startTime, measured on the
 * elapsedRealtime clock, and posts just the remaining time to the handler.
 */
package ru.fendatia.cbr.internal.prooface.presentation

import android.os.Handler
import android.os.SystemClock

private class DelayedCallback(
    private val startTime: Long,
    private val delayMillis: Long,
    private val callback: () -> Unit,
    private val handler: Handler,
) : () -> Unit {
    fun invokeDelayed() {
        val currentTime = SystemClock.elapsedRealtime()
        val elapsedTime = currentTime - startTime
        val remaining = delayMillis - elapsedTime

        // For example, with start 1000, delay 500 and now 1200, remaining is 300 and the callback
        // is posted for 300 ms; with now 1600, remaining is -100 and it runs at once on the
        // calling thread.
        if (remaining > 0) {
            handler.postDelayed({
                callback()
            }, remaining)
        } else {
            callback()
        }
    }

    override fun invoke() {
        invokeDelayed()
    }
}
