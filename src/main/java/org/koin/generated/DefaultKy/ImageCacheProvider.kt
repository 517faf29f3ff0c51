/*
 * Builds a Coil disk cache in a sid_image_cache folder under the app cache directory, capped at
 * 1024 * 1024 * 10 bytes (10 MiB).
 */
package org.koin.generated.DefaultKy

import coil.disk.DiskCache

object ImageCacheProvider : () -> DiskCache {
	override fun invoke() =
		DiskCache.Builder().directory(ImageCacheHelper.appContextLazy.value.getCacheDir().resolve("sid_image_cache")).maxSizeBytes(1024L * 1024 * 10.toLong())
			.build()
}
