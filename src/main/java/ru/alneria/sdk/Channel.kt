/*
 * Subscribes listeners on an executor, falling back to the shared defaultExecutor.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

interface Channel<T> {
    fun connect(executor: Executor, listener: (T) -> Unit): AutoCloseable
    fun connect(listener: (T) -> Unit): AutoCloseable = connect(defaultExecutor, listener)
}
