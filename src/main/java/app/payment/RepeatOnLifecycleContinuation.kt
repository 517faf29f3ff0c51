/*
 * Collects the state flow with an OrderStateCollector through repeatOnLifecycle on the payment
 * fragment, restarting collection each time the lifecycle reaches lifecycleState.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import spay.ui.PaymentFragment

internal suspend fun repeatOnLifecycleContinuation(
    viewModel: PaymentFragment,
    lifecycleState: Lifecycle.State,
    flow: StateFlow<*>,
    eventHandler: PaymentFragment,
) {
    // Collection is cancelled when the lifecycle falls below lifecycleState, and this call
    // suspends until the lifecycle is destroyed.
    viewModel.repeatOnLifecycle(
        lifecycleState,
        OrderStateCollector(flow, null, eventHandler)
    )
}
