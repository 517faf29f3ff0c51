/*
 * Holds the outcome of a native operation as a state machine. It starts RUNNING and leaves it
 * once: to READY through setValue, to ERROR through setError, or to CANCELED through close.
 * Listeners added while RUNNING are queued and then dispatched on completion. Later listeners are
 * dispatched at once from the stored outcome. Each callback runs on its listener's executor while
 * holding this future's lock, and it rechecks for CANCELED there, so close suppresses any callback
 * that has not started. The native handle is released once, on leaving RUNNING.
 */
package ru.alneria.sdk

import java.util.ArrayList
import java.util.concurrent.Executor

/**
 * Pairs a listener's callbacks with the executor they must run on.
 */
private class FutureListener<T>(val executor: Executor,
                                val resultCallback: (result: T) -> Unit,
                                val errorCallback: (e: Exception) -> Unit)

/**
 * Basic implementation of [Future] interface.
 */
class FutureImpl<T>(private val nativePtr: Long) : Future<T> {
    /**
     * Ignored once completed or closed. Native resources are freed before the error is stored, and listeners
     * queued while RUNNING are notified once, each on its own executor.
     */
    fun setError(error: Exception) =
        synchronized(this) {
            if (status != Status.RUNNING)
                return@synchronized

            disposeNative()
            this.error = error
            status = Status.ERROR

            listeners.forEach {
                it.executor.execute {
                    synchronized(this) {
                        if (status == Status.CANCELED) {
                            return@execute
                        }

                        // Callbacks run while holding the lock, so close cannot interleave with
                        // them. The !! relies on error being cleared only by close, which also
                        // sets CANCELED in the same locked block, and that state is checked just
                        // above.
                        it.errorCallback(this.error!!)
                    }
                }
            }
        }

    private fun setNativeException(message: String) =
        synchronized(this) {
            // The lock is reentrant, so setError can acquire it again on this thread.
            setError(NativeException(message))
        }

    /**
     * Mirrors setError: a result arriving after close is dropped, and a second call is ignored
     * once the future has completed.
     */
    fun setValue(value: T) =
        synchronized(this) {
            if (status != Status.RUNNING)
                return@synchronized

            disposeNative()
            _value = value
            status = Status.READY

            listeners.forEach {
                it.executor.execute {
                    synchronized(this) {
                        if (status == Status.CANCELED) {
                            return@execute
                        }

                        it.resultCallback(_value as T)
                    }
                }
            }
        }

    override fun onComplete(executor: Executor,
                            resultCallback: (result: T) -> Unit,
                            errorCallback: (e: Exception) -> Unit): Unit =
        synchronized(this) {
            when(status) {
                Status.READY -> {
                    executor.execute {
                        synchronized(this) {
                            if (status == Status.CANCELED) {
                                return@execute
                            }

                            resultCallback(_value as T)
                        }
                    }
                }
                Status.ERROR -> {
                    executor.execute {
                        synchronized(this) {
                            if (status == Status.CANCELED) {
                                return@execute
                            }

                            errorCallback(error!!)
                        }
                    }
                }
                Status.RUNNING -> {
                    // Queued listeners fire only from setValue or setError. If close comes first,
                    // they are never called.
                    listeners.add(FutureListener(executor, resultCallback, errorCallback))
                }
                else -> {
                    // do nothing
                }
            }
        }

    override fun close() =
        synchronized(this) {
            // Only a RUNNING future still owns its native handle, because READY and ERROR already
            // released it in setValue or setError.
            if (status == Status.RUNNING) {
                disposeNative()
            }
            _value = null
            error = null
            status = Status.CANCELED
        }

    private fun disposeNative() {
        dispose(nativePtr)
    }

    /**
     * @suppress
     */
    private var _value: T? = null

    /**
     * @suppress
     */
    private var error: Exception? = null

    /**
     * @suppress
     */
    private val listeners = ArrayList<FutureListener<T>>()
    /**
     * RUNNING is the only state that moves to READY or ERROR. Any state can move to CANCELED
     * through close.
     */
    enum class Status {
        RUNNING, READY, ERROR, CANCELED
    }
    private var status: Status = Status.RUNNING

    companion object {
        /**
         * @suppress
         */
        @JvmStatic
        external fun dispose(nativePtr: Long)
    }
}
