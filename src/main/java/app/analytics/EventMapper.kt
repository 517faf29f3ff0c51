/*
 * Contract for converting one clickstream event into an Event.
 */
package app.analytics

import clickstream.ClickstreamEvent
import events.Event

interface EventMapper {
    fun map(clickstreamEvent: ClickstreamEvent): Event
}
