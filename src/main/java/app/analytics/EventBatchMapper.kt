/*
 * Contract for wrapping a list of events into a single EventBatch.
 */
package app.analytics

import events.Event
import events.EventBatch

interface EventBatchMapper {
    fun map(eventsList: List<Event>): EventBatch
}
