/*
 * Holds the current session in a shared AtomicReference, and each new session replaces the stored
 * one. Starting a session cancels and awaits the previous one. When a session ends, the slot is
 * cleared only if it still holds that session.
 */
package ui.session

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job

object SessionMutex {

    class SessionHolder<T>(val job: Job, val value: T)

    fun <T> createSessionHolder(): AtomicReference<SessionHolder<T>> {
        val currentSessionHolder = AtomicReference<SessionHolder<T>?>(null)
        /**
         * The cast hides the nullable type argument; the reference starts out holding null.
         */
        @Suppress("UNCHECKED_CAST")
        return (currentSessionHolder as AtomicReference<SessionHolder<T>>)
    }

    fun currentValue(reference: AtomicReference<SessionHolder<*>>): Any? = reference.get()?.value

    // Cancels and awaits the previous session before running [block] in the new one.
    suspend fun <T, R> withSessionCancellingPrevious(
        reference: AtomicReference<SessionHolder<T>?>,
        createValue: (CoroutineScope) -> T,
        block: suspend T.() -> R
    ): R = coroutineScope {
        val holder = SessionHolder(coroutineContext.job, createValue(this@coroutineScope))
        // The swap comes first, then cancelAndJoin waits until the previous session's job has
        // finished.
        reference.getAndSet(holder)?.job?.cancelAndJoin()
        try {
            block(holder.value)
        } finally {
            // This clears the slot only if no newer session has replaced this holder.
            reference.compareAndSet(holder, null)
        }
    }
}
