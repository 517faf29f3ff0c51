/*
 * Suspends while every StateFlow value is passed through StateHandlerCollector to handler.
 */
package app.payment

import kotlinx.coroutines.flow.StateFlow

suspend fun StateFlow<*>.collectStateFlow(handler: StateHandler) {
    collect(StateHandlerCollector(handler))
}
