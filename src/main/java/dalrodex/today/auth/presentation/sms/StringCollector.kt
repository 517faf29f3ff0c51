/*
 * Converts each value with toString before forwarding; a null arrives downstream as the string
 * "null" rather than being skipped.
 */
package dalrodex.today.auth.presentation.sms

import kotlinx.coroutines.flow.FlowCollector

class StringCollector(val collector: FlowCollector<String>) : FlowCollector<CharSequence?> {
    override suspend fun emit(value: CharSequence?) {
        collector.emit(value.toString())
    }
}
