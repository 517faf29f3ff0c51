/*
 * Buffers events under one lock and passes them in batches to the listener of the current flow
 * collector. A batch goes out when an urgent event arrives, when the buffer reaches the maximum
 * batch size, or when the timer fires. Every flush schedules the next timer flush.
 */
package clickstream

import config.Settings
import events.Event
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timer.Timer

/**
 * Groups the events coming from the sources into batch emissions.
 *
 * The events can be grouped either by the count, i.e. when there are enough events accumulated, or by a schedule.
 */

class EventsStorageImpl(
    private val settings: Settings,
    private val timer: Timer,
) : EventsStorage {

    private var listener: EventsListener? = null
    private val events = mutableListOf<Event>()
    private val lock = Object()

    init {
        scheduleFlush()
    }

    override fun store(event: Event) {
        synchronized(lock) {
            events.add(event)
            if (event.isUrgent()) {
                flush()
            } else {
                flushIfFull()
            }
        }
    }

    override fun observeEvents(): Flow<List<Event>> = callbackFlow {
        val listener = object : EventsListener {
            override fun onEvents(events: List<Event>) {
                trySend(events)
            }
        }
        setListener(listener)
        // Only one listener is held, so a new collector replaces the previous one, and ending a
        // collection clears it.
        awaitClose {
            setListener(null)
        }
    }

    private fun flushIfFull() {
        // For example, with a maximum batch size of 10, storing the tenth buffered event triggers
        // a flush.
        if (events.size >= settings.maxBatchSize()) flush()
    }

    private fun flush() {
        synchronized(lock) {
            if (events.isNotEmpty()) {
                // With no listener, the safe call skips drainEvents, so events stay buffered until
                // a collector subscribes.
                listener?.onEvents(drainEvents())
            }
            scheduleFlush()
        }
    }

    private fun drainEvents(): List<Event> {
        val flush = events.toList()
        events.clear()
        return flush
    }

    private fun setListener(listener: EventsListener?) {
        this.listener = listener
    }

    private fun scheduleFlush() {
        timer.schedule(1, settings.flushDelay(), ::flush)
    }

    internal interface EventsListener {
        fun onEvents(events: List<Event>)
    }
}
