/*
 * Launches a coroutine on ImageCacheHelper's primary scope that loads the bitmap for url and
 * passes it, possibly null, to block.
 */
package sid.sdk.init

import android.graphics.Bitmap
import kotlinx.coroutines.launch
import org.koin.generated.DefaultKy.ImageCacheHelper

internal fun getPictureFromCache(
    url: String,
    block: (Bitmap?) -> Unit,
) {
    ImageCacheHelper.scopeProvider.value.primary.launch {
        block(ImageCacheHelper.loadBitmap(url))
    }
}
