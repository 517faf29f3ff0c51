/*
 * Wraps a downstream collector and forwards only values whose text is non-blank, treating each
 * incoming value as a nullable CharSequence.
 */
package dalrodex.today.auth.presentation.sms

import kotlinx.coroutines.flow.FlowCollector

class PinCodeFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Drops null and blank input
        val sequence = value as CharSequence?
        if (!sequence.isNullOrBlank()) {
            collector.emit(value)
        }
    }
}
