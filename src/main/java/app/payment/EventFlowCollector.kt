/*
 * Suspends while every StateFlow value is passed through EventHandlerCollector to eventHandler.
 */
package app.payment

import kotlinx.coroutines.flow.StateFlow

suspend fun StateFlow<*>.collectEvents(eventHandler: EventHandler) {
    collect(EventHandlerCollector(eventHandler))
}
