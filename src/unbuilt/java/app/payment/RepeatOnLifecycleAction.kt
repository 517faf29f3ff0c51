/*
 * Ties the binding-error state flow to the fragment's lifecycle and hands it, with the listener,
 * to BindingErrorStateCollector.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import spay.ui.PayBindingErrorFragment

private suspend fun PayBindingErrorFragment.RepeatOnLifecycleAction(
    lifecycleState: Lifecycle.State,
    sdkConfig: StateFlow<Any?>,
    listener: PayBindingErrorFragment,
) {
    // The block starts again each time the lifecycle reaches this state and is cancelled whenever
    // the lifecycle falls below it.
    repeatOnLifecycle(lifecycleState) {
        sdkConfig.BindingErrorStateCollector(listener)
    }
}
