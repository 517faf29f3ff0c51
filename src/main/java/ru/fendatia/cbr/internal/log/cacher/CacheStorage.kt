package ru.fendatia.cbr.internal.log.cacher

import java.io.InputStream
import java.io.OutputStream

/**
 * An interface for a cache storage that can both send payloads to a destination
 * and read/write them from an input/output stream.
 *
 * @param Payload The type of the payload to be stored.
 */
interface CacheStorage<Payload> : PayloadSender<Payload> {
    /**
     * A storage is also a sender, so one object can both persist payloads to streams and send
     * them.
     */
    suspend fun readFrom(input: InputStream): Boolean
    suspend fun writeTo(value: Payload, output: OutputStream)
}
