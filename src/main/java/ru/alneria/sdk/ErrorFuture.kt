/*
 * An already-failed future. Every listener registered before close gets the stored exception on
 * its own executor. The result callback is never invoked, and close stops callbacks that have not
 * yet run.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ErrorFuture<T> : Future<T> {
    private val error: Exception
    private constructor(nativeExceptionMessage: String) : this(NativeException(nativeExceptionMessage))

    constructor(error: Exception) {
        this.error = error
    }

    private var canceled = AtomicBoolean(false)

    override fun close() {
        canceled.set(true)
    }

    override fun onComplete(executor: Executor,
                            resultCallback: (result: T) -> Unit,
                            errorCallback: (e: Exception) -> Unit) {
        if (canceled.get()) {
            return
        }

        executor.execute {
            // The check is repeated inside the task because close can happen after scheduling but
            // before execution.
            if (canceled.get()) {
                return@execute
            }

            errorCallback(error)
        }
    }
}
