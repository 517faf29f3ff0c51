package bitmap.cache

import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import coil.memory.MemoryCache.Key
import coil.memory.MemoryCache.Value
import java.lang.ref.WeakReference

/**
 * Holds bitmaps only through weak references, so the garbage collector may clear them at any time;
 * cleared entries are pruned by trim, either every few operations or on memory pressure.
 */
public class LruBitmapCache : BitmapCache {

    class Entry(
        val identityHash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val extras: Map<String, Any>,
        val size: Int,
    )

    /**
     * Several bitmaps can share a key; each list is kept in descending size order by putBitmap.
     */
    private val bitmapsByKey = mutableMapOf<Key, MutableList<Entry>>()
    private var operationCount = 0

    @Synchronized
    override fun getBitmap(key: Key): Value? {
        val bitmaps = bitmapsByKey[key] ?: return null
        // Returns the first live bitmap, which is the largest because of the ordering; cleared
        // entries are skipped here but only removed by trim.
        return bitmaps.firstNotNullOfOrNull { entry ->
            entry.bitmapRef.get()?.let { bitmap -> Value(bitmap, entry.extras) }
        }.also { countAndTrim() }
    }

    @Synchronized
    override fun putBitmap(key: Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
        val list = bitmapsByKey.getOrPut(key) { mutableListOf() }
        val identityHash = System.identityHashCode(bitmap)
        val entry = Entry(identityHash, WeakReference(bitmap), extras, size)
        // Insert larger bitmaps before smaller ones.
        val index = list.indexOfFirst { entry.size >= it.size }
        if (index != -1) {
            val oldEntry = list[index]
            // Replaces in place only when the entry at the insertion point already holds this same
            // bitmap, so putting it again with an equal size adds no duplicate.
            if (oldEntry.identityHash == identityHash && oldEntry.bitmapRef.get() == bitmap) {
                list[index] = entry // Replace this value.
            } else {
                list.add(index, entry) // Add new value before this one.
            }
        } else {
            list.add(entry) // Add to the end.
        }
        countAndTrim()
    }

    @Synchronized
    override fun trimMemory(level: Int) {
        // UI_HIDDEN is numerically above RUNNING_LOW but only signals that the UI went to the
        // background, so it does not trigger a trim.
        if (level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN) {
            trim()
        }
    }

    private fun countAndTrim() {
        // Post-increment: the check sees the old count, so with a limit of 10 the trim runs on
        // every 11th get or put.
        if (operationCount++ >= MAX_OPERATION_COUNT_BETWEEN_TRIMS) {
            trim()
        }
    }

    fun trim() {
        operationCount = 0

        // Iterate over all the bitmaps, removing any that have been collected.
        val iterator = bitmapsByKey.iterator()
        while (iterator.hasNext()) {
            val bitmaps = iterator.next().value

            when (bitmaps.size) {
                1 -> {
                    // If there is just one entry, do the null check (but don't remove it from
                    // the list).
                    if (bitmaps.first().bitmapRef.get() == null) {
                        iterator.remove()
                    }
                }
                else -> {
                    // If there is more than one entry, iterate over the list, keeping track of
                    // nulled bitmaps. At the end iff we removed all the entries, remove the key.
                    var removed = 0
                    for (index in 0 until bitmaps.size) {
                        // Subtracting the removed count offsets the shift caused by removeAt. With
                        // [dead, live, dead], index 0 removes slot 0, index 1 checks slot 0 and
                        // index 2 removes slot 1.
                        if (bitmaps[index - removed].bitmapRef.get() == null) {
                            bitmaps.removeAt(index - removed++)
                        }
                    }
                    if (bitmaps.isEmpty()) {
                        iterator.remove()
                    }
                }
            }
        }
    }

    private companion object {
        private const val MAX_OPERATION_COUNT_BETWEEN_TRIMS = 10
    }
}
