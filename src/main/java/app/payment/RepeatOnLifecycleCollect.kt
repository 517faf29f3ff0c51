/*
 * Runs a lambda that collects the state flow for the screen, only while the lifecycle owner is at
 * least the given state.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ui.spay.SpayScreen

suspend fun RepeatOnLifecycleCollect(
    lifecycleOwner: SpayScreen,
    lifecycleState: Lifecycle.State,
    flow: kotlinx.coroutines.flow.StateFlow<*>,
    screen: SpayScreen
) {
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        // The lambda receives the repeatOnLifecycle coroutine scope.
        CollectFlowLambda(flow, screen)(this)
    }
}
