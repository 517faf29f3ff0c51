package ru.alneria.sdk

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the future completes, resuming through DirectExecutor. Cancelling the coroutine
 * closes the future, so its pending callbacks are dropped.
 */
suspend fun <T> Future<T>.await() : T = suspendCancellableCoroutine { continuation ->
    onComplete(DirectExecutor, { continuation.resume(it) }, { continuation.resumeWithException(it) })

    continuation.invokeOnCancellation { close() }
}
