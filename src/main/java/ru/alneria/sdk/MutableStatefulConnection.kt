/*
 * Delivers each value to the subscriber through its executor and, on close, removes itself from
 * the stateful channel that owns it.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class MutableStatefulConnection<T>(
    private val channel: MutableStatefulChannelImpl<T>,
    private val executor: Executor,
    private val callback: (T) -> Unit,
) : AutoCloseable {
    fun addValue(value: T) {
        executor.execute {
            callback(value)
        }
    }

    override fun close() {
        channel.disconnect(this)
    }
}
