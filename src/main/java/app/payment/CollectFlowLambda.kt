/*
 * Suspend block that collects flow into sink via EventSinkCollector until the flow completes;
 * scope is unused.
 */
package app.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectFlowLambda(
    val flow: Flow<*>,
    val sink: EventSink
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(EventSinkCollector(sink))
    }
}
