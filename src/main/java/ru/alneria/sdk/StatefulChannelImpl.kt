/*
 * Extends the native-backed channel with a current value: each value passing through addValue is
 * cached, and reads use the cache only while connected and non-null, asking native code otherwise.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class StatefulChannelImpl<T>(nativePtr: Long) : ChannelImpl<T>(nativePtr), StatefulChannel<T> {
    private var cachedValue: T? = null

    @Synchronized
    override fun addValue(value: T) {
        cachedValue = value
        super.addValue(value)
    }

    @Synchronized
    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        val connected = isConnected()

        val connection = super<ChannelImpl>.connect(executor, callback)

        if (connected) {
            // When a connection already existed, the new callback gets the current value at once,
            // delivered through the given executor.
            val current = value
            executor.execute { callback(current) }
        }

        return connection
    }

    override val value: T
        @Synchronized get() {
            val cached = cachedValue
            return if (isConnected() && cached != null) cached else getValueNative()
        }

    private external fun getValueNative(): T
}
