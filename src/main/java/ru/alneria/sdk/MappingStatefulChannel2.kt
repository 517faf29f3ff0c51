/*
 * Combines two stateful sources into one: whenever either source delivers, transform runs on the
 * new value paired with the other source's current value.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class MappingStatefulChannel2<T1, T2, R>(
    val source1: StatefulChannel<T1>,
    val source2: StatefulChannel<T2>,
    val transform: (T1, T2) -> R
) : StatefulChannel<R> {
    override fun connect(executor: Executor, callback: (R) -> Unit): AutoCloseable {
        val connection1 = source1.connect(executor, {
            callback(transform(it, source2.value))
        })

        val connection2 = source2.connect(executor, {
            callback(transform(source1.value, it))
        })

        // Closing the combined handle closes both source connections, the first and then the
        // second.
        return AutoCloseable {
            connection1.close()
            connection2.close()
        }
    }

    override val value: R get() = transform(source1.value, source2.value)
}
