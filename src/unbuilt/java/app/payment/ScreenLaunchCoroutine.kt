/*
 * Starts a fresh ScreenLaunchBlock each time the lifecycle reaches the given state and cancels it
 * when the lifecycle falls below that state; run returns once the lifecycle is destroyed.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import spay.ui.OrderFragment

internal class ScreenLaunchCoroutine(
    private val lifecycleOwner: OrderFragment,
    private val lifecycleState: Lifecycle.State,
    private val model: ScreenModel,
    private val fragment: OrderFragment,
    private val renderer: ViewRenderer
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            ScreenLaunchBlock(model, fragment, renderer).run()
        }
    }
}
