/*
 * Stateful form of the mapping wrapper, where both connections and value reads run the source
 * through transform.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class MappingStatefulChannel<T, R>(
    val source: StatefulChannel<T>,
    val transform: (T) -> R
) : StatefulChannel<R> {
    override fun connect(executor: Executor, callback: (R) -> Unit): AutoCloseable {
        return source.connect(executor, {
            callback(transform(it))
        })
    }

    /**
     * Recomputed on every read and never cached.
     */
    override val value: R get() = transform(source.value)
}
