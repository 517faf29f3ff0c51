package ru.fendatia.cbr.internal.log.cacher

/**
 * An interface for sending a payload to a destination.
 */
interface PayloadSender<Payload> {
    /**
     * This is suspending, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun send(value: Payload): Boolean
}
