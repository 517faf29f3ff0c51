/*
 * One listener's subscription: each value is posted to its executor, and closing marks it so
 * pending deliveries are dropped before it detaches from the channel.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

internal class ConnectionImpl<T>(private val channel: ChannelImpl<T>,
                                 private val executor: Executor,
                                 private val listener: (T) -> Unit
) : AutoCloseable {
    private val hasBeenClosed = AtomicBoolean(false)

    fun addValue(value: T) {
        executor.execute {
            // Checked when the task runs, so a value queued before close() is skipped.
            if (!hasBeenClosed.get()) {
                listener(value)
            }
        }
    }

    override fun close() {
        hasBeenClosed.set(true)
        channel.disconnect(this)
    }
}
