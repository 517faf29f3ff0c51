/*
 * Suspends while collecting the flow, handing its values to a SinkCollector wrapping the sink.
 */
package app.payment

import kotlinx.coroutines.flow.Flow

suspend fun CollectFlowWithSink(somFlow: Flow<*>, callback: FlowSink) {
    somFlow.collect(SinkCollector(callback))
}
