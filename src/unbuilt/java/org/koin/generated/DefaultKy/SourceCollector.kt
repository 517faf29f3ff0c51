/*
 * Installs a BatchListener wrapping the sink on the batcher, then suspends until the channel
 * closes, running BatcherCloseAction on close.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class SourceCollector(private val listener: EventBatcher) {
    suspend operator fun invoke(sink: ProducerScope<Any?>) {
        listener.listener = BatchListener(sink)
        sink.awaitClose(BatcherCloseAction(listener))
    }
}
