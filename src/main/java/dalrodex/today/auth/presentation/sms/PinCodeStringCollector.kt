/*
 * Forwards each value of any type downstream as its toString() text, with no other change.
 */
package dalrodex.today.auth.presentation.sms

import kotlinx.coroutines.flow.FlowCollector

class PinCodeStringCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(value.toString())
    }
}
