/*
 * Turns each clickstream event into an analytics event with the EventMapper and passes it straight
 * to the EventListener's onEvent.
 */
package clickstream

import analytics5.EventListener
import app.analytics.EventMapper

/**
 * Sends the event to the repository.
 */
class RepositoryEventSink(
    private val analyticsRepository: EventListener,
    private val eventBuilder: EventMapper,
) : EventSink {

    override fun send(clickstreamEvent: ClickstreamEvent) {
        val event = eventBuilder.map(clickstreamEvent)
        analyticsRepository.onEvent(event)
    }
}
