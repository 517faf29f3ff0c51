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
    // Collects only while the lifecycle is at least the given state; the sdkConfig parameter is
    // never read here.
    repeatOnLifecycle(lifecycleState) {
        app.payment.StateFlowCollector(listener)
    }
}
