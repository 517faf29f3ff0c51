/*
 * Forwards to the wrapped collector only values that are non-null and contain a non-whitespace
 * character; null, empty and blank values are dropped.
 */
package dalrodex.today.auth.presentation.sms

import kotlinx.coroutines.flow.FlowCollector

class NotBlankCollector(val collector: FlowCollector<CharSequence>) : FlowCollector<CharSequence?> {
    override suspend fun emit(value: CharSequence?) {
        if (value != null && value.isNotBlank()) {
            collector.emit(value)
        }
    }
}
