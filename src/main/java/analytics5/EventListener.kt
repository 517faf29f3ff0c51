/*
 * Declares the single callback through which an event is handed over.
 */
package analytics5

import events.Event

interface EventListener {
    fun onEvent(
        event: Event
    )
}
