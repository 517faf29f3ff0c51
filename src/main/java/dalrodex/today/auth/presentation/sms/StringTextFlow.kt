/*
 * Presents a nullable text flow as a String flow, collecting upstream through a StringCollector on
 * every collect call, so each element is passed along.
 */
package dalrodex.today.auth.presentation.sms

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringTextFlow(val upstream: Flow<CharSequence?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        val stringCollector = StringCollector(collector)
        upstream.collect(stringCollector)
    }
}
