/*
 * Suspending form that returns ImageCacheHelper.loadBitmap's result for url and launches no
 * coroutine of its own.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.ImageCacheHelper

internal suspend fun getPictureFromCache(
    url: String,
) = ImageCacheHelper.loadBitmap(url)
