/*
 * Same bitmap-store contract as BitmapCache, except insertion takes only the bitmap and its
 * extras, with no size argument.
 */
package bitmap.cache

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key
import coil.memory.MemoryCache.Value

@Suppress("unused")
public interface LegacyBitmapCache {

    public fun getBitmap(key: Key): Value?
    public fun putBitmap(key: Key, bitmap: Bitmap, extras: Map<String, Any>)
    public fun trimMemory(level: Int)

}
