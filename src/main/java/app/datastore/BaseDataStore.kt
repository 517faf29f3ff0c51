/*
 * Runs a subclass's one-time doRun under a mutex and lets callers suspend until it has succeeded.
 */
package app.datastore

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class BaseDataStore {

    private val mutex = Mutex()

    // Completed once doRun has finished successfully
    private val updateSignal = CompletableDeferred<Unit>()

    suspend fun awaitUpdates() {
        updateSignal.await()
    }

    protected abstract suspend fun doRun()

    suspend fun runIfNeeded() {
        // Fast path without locking; the check is repeated inside the lock because another caller
        // may have finished doRun meanwhile.
        if (updateSignal.isCompleted) return

        mutex.withLock {
            if (updateSignal.isCompleted) return

            // If doRun throws, the signal stays incomplete and the lock is released, so a later
            // call retries.
            doRun()
            updateSignal.complete(Unit)
        }
    }
}
