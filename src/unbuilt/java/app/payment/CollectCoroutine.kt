/*
 * Collects the LoanParams flow into a BnplTextEmitter bound to the given LifecycleOwner,
 * suspending until the flow ends.
 */
package app.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import spay.ui.LifecycleOwner

private class CollectCoroutine(
	private val flow: Flow<LoanParams>,
	private val sink: LifecycleOwner
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		flow.collect(BnplTextEmitter(sink))
	}

}
