/*
 * Fans each value out to the current connections and ties the native subscription to whether any
 * exist: the first connect starts it, and removing the last stops it. Every member is synchronized
 * on the channel, and the native handle is disposed when the object is finalized.
 */
package ru.alneria.sdk

import java.util.ArrayList
import java.util.concurrent.Executor

internal open class ChannelImpl<T>(
    private val nativePtr: Long
) : Channel<T> {
    private val connections = ArrayList<ConnectionImpl<T>>(0)

    @Synchronized
    open fun addValue(value: T) {
        // Iterates a snapshot because a listener run inline by its executor may close its
        // connection, removing it from this list during the loop.
        connections.toList().forEach { it.addValue(value) }
    }

    @Synchronized
    override fun connect(executor: Executor, listener: (T) -> Unit): AutoCloseable {
        val connection = ConnectionImpl(this, executor, listener)
        this.connections.add(connection)
        if (this.connections.size == 1) {
            this.connectNative()
        }
        return connection
    }

    @Synchronized
    fun disconnect(connection: ConnectionImpl<T>) {
        if (this.connections.remove(connection)) {
            if (this.connections.isEmpty()) {
                this.disconnectNative()
            }
        }
    }

    @Synchronized
    fun isConnected(): Boolean = this.connections.isNotEmpty()

    private external fun connectNative()

    private external fun disconnectNative()

    companion object {
        @JvmStatic
        external fun dispose(nativePtr: Long)
    }

    protected fun finalize() {
        dispose(nativePtr)
    }
}
