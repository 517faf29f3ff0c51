/*
 * In-memory channel that fans each sent value out to every registered connection, and each
 * connection delivers through its own executor.
 */
package ru.alneria.sdk

import java.util.ArrayList
import java.util.concurrent.Executor

internal class MutableChannelImpl<T> : MutableChannel<T> {
    private val connections: ArrayList<MutableConnection<T>> = ArrayList(0)

    @Synchronized
    fun disconnect(connection: MutableConnection<T>) {
        connections.remove(connection)
    }

    @Synchronized
    override fun send(value: T) {
        // Iterating a copy lets a callback close its connection during delivery without changing
        // the list being walked.
        connections.toList().forEach {
            it.addValue(value)
        }
    }

    @Synchronized
    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        val connection = MutableConnection(this, executor, callback)

        // Connecting delivers no value; only later sends reach the callback.
        connections.add(connection)

        return connection
    }
}
