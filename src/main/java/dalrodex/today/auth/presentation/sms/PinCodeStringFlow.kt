/*
 * Turns an upstream CharSequence flow into a String flow by routing each value through
 * PinCodeStringCollector when collected.
 */
package dalrodex.today.auth.presentation.sms

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PinCodeStringFlow(
    private val upstream: Flow<CharSequence>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PinCodeStringCollector(collector))
    }
}
