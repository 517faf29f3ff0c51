/*
 * Ties the state flow to the owner's lifecycle and hands it, with the listener, to
 * ResultStateCollector.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import spay.ui.LifecycleOwner

private suspend fun LifecycleOwner.ResultSinkLifecycleCollector(
    lifecycleState: Lifecycle.State,
    sdkConfig: StateFlow<Any?>,
    listener: LifecycleOwner,
) {
    // This call suspends the caller until the lifecycle is destroyed, restarting the block on each
    // return to the state.
    repeatOnLifecycle(lifecycleState) {
        sdkConfig.ResultStateCollector(listener)
    }
}
