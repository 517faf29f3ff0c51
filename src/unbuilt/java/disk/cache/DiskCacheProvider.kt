package disk.cache

import okio.FileSystem

/**
 * Built once on first access and shared by every later caller.
 */
private val cacheLazy = lazy { buildCache() }

private fun buildCache() =
    DiskCache
        .Builder()
        .directory(FileSystem.c.p("coil3_disk_cache"))
        .build()

/**
 * The first call pays the cost of building the cache.
 */
fun getDiskCache() = getCache()

private fun getCache() = cacheLazy.value
