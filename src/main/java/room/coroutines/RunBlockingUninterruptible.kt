package room.coroutines

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
fun <T> runBlockingUninterruptible(block: suspend CoroutineScope.() -> T): T {
    // Clear the interrupt flag so the blocking call below is not aborted right away
    Thread.interrupted()

    // The outer runBlocking owns this thread's event loop, so the inner call and the launched
    // coroutine both run on it via the same interceptor.
    return runBlocking {
        val interceptor = coroutineContext[ContinuationInterceptor]!!
        val defer = CompletableDeferred<T>()
        // UNDISPATCHED starts block on the current thread at once; GlobalScope keeps it from being
        // cancelled when an interrupted wait throws.
        GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED) {
            defer.completeWith(runCatching { block() })
        }
        // Keep waiting for the result when the waiting thread gets interrupted
        while (!defer.isCompleted) {
            try {
                // An interrupt aborts only this inner wait; the loop starts a new one while block
                // keeps running.
                return@runBlocking runBlocking(interceptor) {
                    defer.await()
                }
            } catch (e: InterruptedException) {
            }
        }
        // Reached only when defer completed before a wait began; a failure from block is rethrown
        // here.
        defer.getCompleted()
    }
}
