package ru.fendatia.cbr.internal.core.data.source.dynamic

/** One piece of the server's data: loaded on demand and kept until it is reloaded or reset. */
internal open class CachedSource<T : Any>(private val load: suspend () -> T) {

    @Volatile
    var value: T? = null
        private set

    /** Loads the piece if it is not here yet. */
    suspend fun sync() {
        if (value == null) update()
    }

    /** Loads the piece again; with [reload] false, a piece already here is kept. */
    suspend fun update(reload: Boolean = true) {
        if (reload || value == null) value = load()
    }

    /** The piece from the cache only ([onlyCache]) or fresh from the server; [requestId] names the request in errors. */
    suspend fun get(onlyCache: Boolean, requestId: String): Result<T> = runCatching {
        if (onlyCache) value ?: throw IllegalStateException("nothing cached for $requestId")
        else load().also { value = it }
    }

    fun reset() {
        value = null
    }
}

/** A value that the repository keeps between requests, such as the verification address. */
internal class ValueStore {
    @Volatile
    var value: String? = null
        private set

    fun save(value: String) {
        this.value = value
    }
}
