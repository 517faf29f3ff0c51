/*
 * Uses repeatOnLifecycle to restart a TimeoutContinuation over the Boolean flow, receiver and
 * context each time the fragment reaches lifecycleState. invoke suspends until repeatOnLifecycle
 * returns.
 */
package app.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import spay.ui.HostFragment

class ContextLifecycleBlock(
    private val fragment: HostFragment,
    private val lifecycleState: Lifecycle.State,
    private val flow: kotlinx.coroutines.flow.Flow<Boolean>,
    private val receiver: FlowReceiver,
    private val context: Context
) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(lifecycleState, TimeoutContinuation(flow, null, receiver, context))
    }
}
