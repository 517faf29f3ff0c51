package ru.fendatia.cbr.internal.log.cacher

/**
 * An interface for a cache processor that can flush its contents.
 */
interface CacheProcessor {
    /**
     * SinkCache.flush runs this interleaved with other processors' flushes on one thread.
     */
    suspend fun flush()
}
