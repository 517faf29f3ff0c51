/*
 * A suspending block that collects the InnerState flow into a StateCollector bound to the result
 * sink, suspending until the flow completes or is cancelled.
 */
package app.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import spay.ui.ResultSink

private class CollectAndEmitCoroutine(
	private val flow: Flow<InnerState>,
	private val resultHandler: ResultSink
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		flow.collect(StateCollector(resultHandler))
	}

}
