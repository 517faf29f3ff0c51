/*
 * Runs a ServicesCollector over the flow through repeatOnLifecycle on the given fragment, so
 * collection starts each time the lifecycle reaches state.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.ServicesFragment

private suspend fun lifecycleCollectContinuation(
    viewModel: ServicesFragment,
    state: Lifecycle.State,
    flow: Flow<*>,
    eventHandler: ServicesFragment,
) {
    // Collection is cancelled whenever the lifecycle drops below state, and this call suspends
    // until the lifecycle is destroyed.
    viewModel.repeatOnLifecycle(
        state = state,
        block = ServicesCollector(flow, null, eventHandler)
    )
}
