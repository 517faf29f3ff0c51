/*
 * Runs a LifecycleCollector over the InnerState flow whenever the owner's lifecycle is at least
 * minState. repeatOnLifecycle cancels that block when the lifecycle drops below minState, restarts
 * it when the lifecycle returns, and suspends until the lifecycle is destroyed.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import spay.ui.LifecycleOwnerRef

private class RepeatOnLifecycleCoroutine(
	private val lifecycleOwner: LifecycleOwnerRef,
	private val minState: Lifecycle.State,
	private val flow: Flow<InnerState>,
	private val action: PaymentBinding,
	private val collectTarget: LifecycleOwnerRef,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		lifecycleOwner.repeatOnLifecycle(minState, LifecycleCollector(flow, action, collectTarget))
	}

}
