/*
 * Adapts a flow of nullable text into a non-blank text flow: each collect call collects upstream
 * anew through a NotBlankCollector, keeping the order of surviving values.
 */
package dalrodex.today.auth.presentation.sms

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotBlankTextFlow(val upstream: Flow<CharSequence?>) : Flow<CharSequence> {
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        val notBlankCollector = NotBlankCollector(collector)
        upstream.collect(notBlankCollector)
    }
}
