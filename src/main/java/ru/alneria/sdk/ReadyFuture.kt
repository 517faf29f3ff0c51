package ru.alneria.sdk

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Future that already holds its value: onComplete schedules the result callback on the executor
 * and never calls the error callback.
 */
public class ReadyFuture<T>(private val value: T) : Future<T> {
    private val canceled = AtomicBoolean(false)

    override fun close() {
        canceled.set(true)
    }

    override fun onComplete(executor: Executor, resultCallback: (T) -> Unit, errorCallback: (Exception) -> Unit) {
        if (canceled.get()) return
        executor.execute {
            // Checked again so that a close between scheduling and running still suppresses
            // delivery.
            if (canceled.get()) return@execute
            resultCallback(value)
        }
    }
}
