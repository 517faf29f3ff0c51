/*
 * Bridges Guava ListenableFutures into coroutines for workers. await returns at once when the
 * future is already done; otherwise it registers a FutureListener on DirectExecutor and suspends.
 * Cancelling the coroutine records any stop reason and cancels the future. Blocking reads keep
 * retrying through interrupts and restore the interrupt flag afterwards.
 */
package app.work

import androidx.work.ListenableWorker
import androidx.work.impl.WorkerStoppedException
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlinx.coroutines.suspendCancellableCoroutine
import workcore.DirectExecutor
import workcore.tagWithPrefix

val TAG = tagWithPrefix("WorkerWrapper")

internal suspend fun <T> ListenableFuture<T>.await(worker: ListenableWorker): T {
    try {
        if (isDone) return getUninterruptibly()
    } catch (throwable: ExecutionException) {
        // Throws the underlying failure rather than the ExecutionException wrapper.
        throw throwable.unwrapCause()
    }
    return suspendCancellableCoroutine { continuation ->
        addListener(FutureListener(this, continuation), DirectExecutor)
        continuation.invokeOnCancellation { cause ->
            if (cause is WorkerStoppedException) {
                worker.stopReason = cause.reason
            }
            // Passing false leaves an already running task uninterrupted.
            cancel(false)
        }
    }
}

@Throws(ExecutionException::class)
fun Future<*>.awaitFuture(): Any? {
    return getUninterruptibly()
}

@Throws(ExecutionException::class)
private fun <T> Future<T>.getUninterruptibly(): T {
    var interrupted = false
    try {
        while (true) {
            try {
                return get();
            } catch (e: InterruptedException) {
                interrupted = true;
            }
        }
    } finally {
        // Restores the interrupt status that was swallowed while get was retried.
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }
}

private fun ExecutionException.unwrapCause(): Throwable {
    return cause!!
}
