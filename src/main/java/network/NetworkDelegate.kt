package network

import events.EventBatch

/**
 * Sends one batch of clickstream events on; `analytics5.AnalyticsRepository` hands it each batch that its storage
 * emits.
 */
interface NetworkDelegate {
    suspend fun send(batch: EventBatch)
}
