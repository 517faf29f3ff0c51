package bitmap.cache

import android.graphics.Bitmap
import bitmap.cache.MemoryCache.Key
import bitmap.cache.MemoryCache.Result

@Suppress("unused")
public interface BitmapCache {

    public fun getBitmap(key: Key): Result?
    public fun putBitmap(key: Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)
    public fun trimMemory(level: Int)

}
