/*
 * Adapts an upstream CharSequence flow so that collecting it passes every value through
 * PinCodeFilterCollector, which drops blank entries.
 */
package dalrodex.today.auth.presentation.sms

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PinCodeFilterFlow(
    private val upstream: Flow<CharSequence>
) : Flow<CharSequence> {
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        upstream.collect(PinCodeFilterCollector(collector))
    }
}
