/*
 * Holds a current value and pushes it to subscribers: each new connection gets the value at once,
 * and every assignment that changes it is queued to each connection's executor.
 */
package ru.alneria.sdk

import java.util.ArrayList
import java.util.concurrent.Executor

internal class MutableStatefulChannelImpl<T>(
    initialValue: T
) : MutableStatefulChannel<T> {
    private val connections: ArrayList<MutableStatefulConnection<T>> = ArrayList(0)

    @Synchronized
    fun disconnect(connection: MutableStatefulConnection<T>) {
        connections.remove(connection)
    }

    @Synchronized
    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        val connection = MutableStatefulConnection(this, executor, callback)

        connections.add(connection)

        connection.addValue(value)

        return connection
    }

    override var value: T = initialValue
        @Synchronized get
        @Synchronized set(value: T) {
            // Assigning a value equal to the current one sends nothing.
            if (field == value) {
                return
            }

            field = value
            // The copy keeps delivery intact if connections close while it runs.
            connections.toList().forEach {
                it.addValue(value)
            }
        }
}
