package org.koin.generated.DefaultKy

import coil.memory.MemoryCache

/**
 * Builds a Coil memory cache from the lazily held application context, capped at 10 × 1024 × 1024
 * = 10,485,760 bytes, with strong references enabled.
 */
object ImageCacheFactory : () -> MemoryCache {
    override fun invoke(): MemoryCache {
        return MemoryCache.Builder(ImageCacheHelper.appContextLazy.value)
            .maxSizeBytes(10 * 1024 * 1024)
            .strongReferencesEnabled(true)
            .build()
    }
}
