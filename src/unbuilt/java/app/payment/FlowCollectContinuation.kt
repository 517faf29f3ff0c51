/*
 * Collects the state flow into a BindingCollector; a StateFlow never completes, so this suspends
 * until cancelled.
 */
package app.payment

import kotlinx.coroutines.flow.StateFlow

private suspend fun flowCollectContinuation(
    flow: StateFlow<*>,
    binding: Binding,
) {
    flow.collect(BindingCollector(binding))
}
