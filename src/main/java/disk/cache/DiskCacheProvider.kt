/*
 * Builds one Coil disk cache under coil3_disk_cache in the system temp directory when it is first
 * requested, then reuses that cache.
 */
package disk.cache

import coil3.disk.DiskCache
import okio.FileSystem

private val cacheLazy = lazy { buildCache() }

private fun buildCache() =
    DiskCache
        .Builder()
        .directory(FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "coil3_disk_cache")
        .build()

fun getDiskCache() = getCache()

private fun getCache() = cacheLazy.value
