/*
 * Logs the held ErrorStore through Timber's wtf level, tagged setState, on each call.
 */
package app.payment

import timber.log.Timber

internal class LogSetStateAction(private val state: ErrorStore) : () -> Unit {
    override fun invoke() {
        logState()
    }

    fun logState() {
        Timber.tag("setState").wtf("setState: $state")
    }
}
