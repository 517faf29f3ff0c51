package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import spay.ui.OrderFragment

private suspend fun OrderFragment.OrderLifecycleCollector(
    lifecycleState: Lifecycle.State,
    sdkConfig: StateFlow<Any?>,
    listener: OrderListener,
) {
    // Collects sdkConfig into the listener only while the lifecycle is at least the given state.
    repeatOnLifecycle(lifecycleState) {
        sdkConfig.collect(app.payment.StateFlowCollector(listener))
    }
}
