/*
 * While the screen lifecycle is at least the given state, builds a StateCollectContinuation for
 * the flow and observer.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ui.spay.SpayScreen

suspend fun CollectStateJob(
    lifecycleOwner: SpayScreen,
    lifecycleState: Lifecycle.State,
    flow: Flow<*>,
    observer: StateObserver
) {
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        StateCollectContinuation(flow, observer)
    }
}
