package ru.fendatia.cbr.internal.log.cacher

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object SinkCache {
    /**
     * One thread runs every flush. The async children interleave only where a processor's flush
     * suspends.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private val scope = CoroutineScope(
        SupervisorJob() + dispatcher + CoroutineExceptionHandler { _, _ -> }
    )

    private val processors = CopyOnWriteArraySet<CacheProcessor>()


    /**
     * Registers a new cache processor to be flushed.
     *
     * @param processor The cache processor to register.
     * @return `true` if the processor was not already registered, `false` otherwise.
     */
    fun register(processor: CacheProcessor) = processors.add(processor)


    /**
     * Flushes all registered cache processors.
     */
    fun flush() {
        // This returns at once without waiting. An exception from one processor cancels the other
        // flushes of this call; later calls still run.
        scope.launch {
            processors.map {
                async {
                    it.flush()
                }
            }.awaitAll()
        }
    }


    /**
     * Cancels the entire processing coroutine scope.
     * Any ongoing processing will be halted.
     */
    fun cancel() {
        // After this, flush() launches nothing, and the scope cannot be restarted.
        scope.cancel()
        dispatcher.close()
    }
}
