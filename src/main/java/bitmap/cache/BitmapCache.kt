/*
 * Declares a bitmap store keyed by Coil memory-cache keys, with lookup, insertion with extras and
 * size, and level-based trimming.
 */
package bitmap.cache

import android.graphics.Bitmap
import coil.memory.MemoryCache.Key
import coil.memory.MemoryCache.Value

@Suppress("unused")
public interface BitmapCache {

    public fun getBitmap(key: Key): Value?
    public fun putBitmap(key: Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)
    public fun trimMemory(level: Int)

}
