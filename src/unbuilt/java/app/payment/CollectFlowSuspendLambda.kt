/*
 * Suspends while it collects the state flow, handing each emitted value to a BindingCollector
 * built around the binding.
 */
package app.payment

import kotlinx.coroutines.flow.StateFlow

internal suspend fun collectFlow(flow: StateFlow<Any?>, binding: Binding) {
    flow.collect(BindingCollector(binding))
}
