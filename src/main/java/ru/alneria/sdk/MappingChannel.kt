/*
 * Wraps a source channel so each value it delivers passes through transform before reaching the
 * subscriber's callback.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class MappingChannel<T, R>(
    val source: Channel<T>,
    val transform: (T) -> R
) : Channel<R> {
    override fun connect(executor: Executor, callback: (R) -> Unit): AutoCloseable {
        return source.connect(executor, {
            callback(transform(it))
        })
    }
}
