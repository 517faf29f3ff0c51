/*
 * Runs a PaymentFlowCollector against the order state flow while the fragment's lifecycle is at
 * least the given state, passing the config, fragment and context on to it.
 */
package app.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import spay.ui.OtpFragment

internal class LifecycleOrderCollector(
    private val owner: OtpFragment,
    private val lifecycleState: Lifecycle.State,
    private val orderState: kotlinx.coroutines.flow.StateFlow<OrderScreenViewState>,
    private val sdkConfig: Binding,
    private val screenOwner: OtpFragment,
    private val context: Context
) {
    /**
     * The collector is built once per run call and reused on every restart; repeatOnLifecycle
     * cancels it when the lifecycle falls below the state, and suspends until the lifecycle is
     * destroyed.
     */
    suspend fun run() = owner.repeatOnLifecycle(
        state = lifecycleState,
        block = PaymentFlowCollector(orderState, null, sdkConfig, screenOwner, context)
    )
}
