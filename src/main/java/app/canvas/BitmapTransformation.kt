/*
 * Contract for suspending bitmap transforms toward a Coil Size, keyed by cacheKey.
 */
package app.canvas

import android.graphics.Bitmap
import coil.size.Size

internal interface BitmapTransformation {
    fun cacheKey(): String
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
