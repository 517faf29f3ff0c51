/*
 * Turns a clickstream event into an Event by copying its id, category, action and path and making
 * one EventParameter per parameter map entry. The built event then goes to the enricher before it
 * is returned.
 */
package app.analytics

import clickstream.ClickstreamEvent
import telemetry.EventEnricher
import events.Event
import events.EventParameter

class ClickstreamEventMapper(
    private val eventDataProvider: EventEnricher,
) : EventMapper {

    override fun map(clickstreamEvent: ClickstreamEvent): Event {
        val event = Event(
            eventId = clickstreamEvent.eventId,
            eventCategory = clickstreamEvent.eventCategory,
            eventAction = clickstreamEvent.eventAction,
            eventPath = clickstreamEvent.eventPath,
            eventParameter = clickstreamEvent.parameters.entries.map { entry ->
                EventParameter(key = entry.key, value = entry.value)
            },
        )
        // The enricher gets the very instance returned below, so only changes it makes to that
        // object reach the caller.
        eventDataProvider.enrich(event)
        return event
    }
}
