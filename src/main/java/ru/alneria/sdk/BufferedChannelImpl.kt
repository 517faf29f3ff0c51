package ru.alneria.sdk

import java.util.concurrent.Executor

internal class BufferedChannelImpl<T>(nativePtr: Long) : ChannelImpl<T>(nativePtr), BufferedChannel<T> {
    private var _value: T? = null

    @Synchronized
    override fun addValue(value: T) {
        this._value = value
        super.addValue(value)
    }

    @Synchronized
    override fun connect(executor: Executor, listener: (T) -> Unit): AutoCloseable {
        val connected = this.isConnected()
        val connection = super<ChannelImpl>.connect(executor, listener)
        // The cached value is replayed only when others were already listening, and it is
        // delivered via the executor.
        if (connected) {
            this._value?.let { v -> executor.execute { listener(v) } }
        }
        return connection
    }

    override val value: T
        @Synchronized
        get() = if (this.isConnected()) _value as T else getValueNative()

    private external fun getValueNative(): T
}
