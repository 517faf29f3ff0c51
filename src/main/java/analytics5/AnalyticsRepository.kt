/*
 * Sends stored analytics events to the network. Each event passed to onEvent is written to
 * storage, and a collector started during construction maps every storage emission through the
 * batch mapper and hands the result to the network delegate.
 */
package analytics5

import app.analytics.EventBatchMapper
import clickstream.EventsStorage
import network.NetworkDelegate
import events.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AnalyticsRepository(
    private val eventsStorage: EventsStorage,
    private val networkDelegate: NetworkDelegate,
    private val eventsPackageBuilder: EventBatchMapper,
) : EventListener {
    private val scope = CoroutineScope(Dispatchers.Default)

    init {
        subscribeToStorage()
    }

    private fun subscribeToStorage() {
        scope.launch {
            // flowOn moves the storage observation and the mapping onto Dispatchers.IO, while send
            // runs in the collector on Dispatchers.Default.
            eventsStorage.observeEvents()
                .map(eventsPackageBuilder::map)
                .flowOn(Dispatchers.IO)
                .onEach(networkDelegate::send)
                .collect()
        }
    }

    override fun onEvent(event: Event) {
        eventsStorage.store(event)
    }
}
