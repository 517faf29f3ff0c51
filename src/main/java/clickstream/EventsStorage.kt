package clickstream

import events.Event
import kotlinx.coroutines.flow.Flow

/**
 * Stores the events and groups them into batches.
 */
interface EventsStorage {

    /**
     * Stores the given single event in the memory.
     */
    fun store(event: Event)

    /**
     * Returns a flow that emits the batched events of the stored ones.
     */
    fun observeEvents(): Flow<List<Event>>
}
