/*
 * Starts a new ScreenLoadBlock over the flow each time the lifecycle reaches the given state and
 * cancels it below that state; run returns once the lifecycle is destroyed.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.OrderFragment

internal class ScreenLoadCoroutine(
    private val lifecycleOwner: OrderFragment,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<*>,
    private val fragment: OrderFragment
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            ScreenLoadBlock(flow, fragment).run()
        }
    }
}
