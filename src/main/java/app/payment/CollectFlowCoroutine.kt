/*
 * Collects the flow, handing each emitted value to a StateCollector wrapping the renderer.
 */
package app.payment

import kotlinx.coroutines.flow.Flow

internal class CollectFlowCoroutine(
    private val flow: Flow<*>,
    private val renderer: ViewRenderer
) {
    suspend fun run() {
        flow.collect(StateCollector(renderer))
    }
}
