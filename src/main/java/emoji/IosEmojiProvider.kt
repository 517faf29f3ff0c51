/*
 * Supplies emoji images to the vanniktech emoji library by cutting them out of 61 sprite-sheet
 * drawables. An emoji's xPosition picks the sheet and its yPosition picks the row. getDrawable
 * first checks an LRU cache keyed by that position. On a miss it gets the sheet through loadSprite
 * and crops one square from it. Both caches live in the companion object, so every provider
 * instance shares them until release clears them.
 */
package emoji

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.LruCache
import java.lang.ref.SoftReference
import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.EmojiCategory
import com.vanniktech.emoji.EmojiAndroidProvider
import com.vanniktech.emoji.EmojiProvider
import dalrodex.today.R
import iosemojicategories.ActivitiesCategory
import iosemojicategories.AnimalsAndNatureCategory
import iosemojicategories.FlagsCategory
import iosemojicategories.FoodAndDrinkCategory
import iosemojicategories.ObjectsCategory
import iosemojicategories.SmileysAndPeopleCategory
import iosemojicategories.SymbolsCategory
import iosemojicategories.TravelAndPlacesCategory

class IosEmojiProvider : EmojiAndroidProvider, EmojiProvider {

    private companion object {

        /**
         * Indexed by xPosition, from 0 to 60. Its length must match spriteCache, and an xPosition
         * outside that range throws on lookup.
         */
        val spriteIndices = listOf(
            R.drawable.separatedemojiprovider_ios_0,
            R.drawable.separatedemojiprovider_ios_1,
            R.drawable.separatedemojiprovider_ios_2,
            R.drawable.separatedemojiprovider_ios_3,
            R.drawable.separatedemojiprovider_ios_4,
            R.drawable.separatedemojiprovider_ios_5,
            R.drawable.separatedemojiprovider_ios_6,
            R.drawable.separatedemojiprovider_ios_7,
            R.drawable.separatedemojiprovider_ios_8,
            R.drawable.separatedemojiprovider_ios_9,
            R.drawable.separatedemojiprovider_ios_10,
            R.drawable.separatedemojiprovider_ios_11,
            R.drawable.separatedemojiprovider_ios_12,
            R.drawable.separatedemojiprovider_ios_13,
            R.drawable.separatedemojiprovider_ios_14,
            R.drawable.separatedemojiprovider_ios_15,
            R.drawable.separatedemojiprovider_ios_16,
            R.drawable.separatedemojiprovider_ios_17,
            R.drawable.separatedemojiprovider_ios_18,
            R.drawable.separatedemojiprovider_ios_19,
            R.drawable.separatedemojiprovider_ios_20,
            R.drawable.separatedemojiprovider_ios_21,
            R.drawable.separatedemojiprovider_ios_22,
            R.drawable.separatedemojiprovider_ios_23,
            R.drawable.separatedemojiprovider_ios_24,
            R.drawable.separatedemojiprovider_ios_25,
            R.drawable.separatedemojiprovider_ios_26,
            R.drawable.separatedemojiprovider_ios_27,
            R.drawable.separatedemojiprovider_ios_28,
            R.drawable.separatedemojiprovider_ios_29,
            R.drawable.separatedemojiprovider_ios_30,
            R.drawable.separatedemojiprovider_ios_31,
            R.drawable.separatedemojiprovider_ios_32,
            R.drawable.separatedemojiprovider_ios_33,
            R.drawable.separatedemojiprovider_ios_34,
            R.drawable.separatedemojiprovider_ios_35,
            R.drawable.separatedemojiprovider_ios_36,
            R.drawable.separatedemojiprovider_ios_37,
            R.drawable.separatedemojiprovider_ios_38,
            R.drawable.separatedemojiprovider_ios_39,
            R.drawable.separatedemojiprovider_ios_40,
            R.drawable.separatedemojiprovider_ios_41,
            R.drawable.separatedemojiprovider_ios_42,
            R.drawable.separatedemojiprovider_ios_43,
            R.drawable.separatedemojiprovider_ios_44,
            R.drawable.separatedemojiprovider_ios_45,
            R.drawable.separatedemojiprovider_ios_46,
            R.drawable.separatedemojiprovider_ios_47,
            R.drawable.separatedemojiprovider_ios_48,
            R.drawable.separatedemojiprovider_ios_49,
            R.drawable.separatedemojiprovider_ios_50,
            R.drawable.separatedemojiprovider_ios_51,
            R.drawable.separatedemojiprovider_ios_52,
            R.drawable.separatedemojiprovider_ios_53,
            R.drawable.separatedemojiprovider_ios_54,
            R.drawable.separatedemojiprovider_ios_55,
            R.drawable.separatedemojiprovider_ios_56,
            R.drawable.separatedemojiprovider_ios_57,
            R.drawable.separatedemojiprovider_ios_58,
            R.drawable.separatedemojiprovider_ios_59,
            R.drawable.separatedemojiprovider_ios_60
        )

        /**
         * Held only while a sheet is checked again and decoded in loadSprite. Cache hits never
         * take it.
         */
        val lock = Any()
        /**
         * Soft references let the garbage collector drop a decoded sheet under memory pressure.
         * loadSprite then decodes that sheet again on its next use.
         */
        val spriteCache = Array(61) { SoftReference<Bitmap?>(null) }
        /**
         * With the default sizeOf the limit counts entries, so at most 100 cropped bitmaps are
         * kept. Point compares by x and y, so equal positions hit the same entry.
         */
        val bitmapCache: LruCache<Point, Bitmap> = LruCache(100)
    }

    /**
     * Double-checked: the first read skips the lock, and the read inside the lock stops two
     * threads from both decoding the same sheet. The first thread to get the lock decodes the
     * sheet and stores it, and later threads find it on the recheck.
     */
    private fun loadSprite(x: Int, context: Context) =
        spriteCache[x].get() ?: synchronized(lock) {
            spriteCache[x].get()
                ?: BitmapFactory.decodeResource(context.resources, spriteIndices[x]).also {
                    spriteCache[x] = SoftReference(it)
                }
        }

    override fun getDrawable(emoji: Emoji, context: Context): Drawable {
        // Only IosEmoji carries the sheet position needed here, so any other Emoji type is
        // rejected.
        if (emoji !is IosEmoji) throw IllegalArgumentException("emoji needs to be of type IosEmoji")

        val x = emoji.xPosition
        val y = emoji.yPosition

        val point = Point(x, y)

        // A hit still wraps the shared bitmap in a new BitmapDrawable on each call.
        val bitmap = bitmapCache.get(point)

        if (bitmap != null) {
            return BitmapDrawable(context.resources, bitmap)
        }

        // Create new bitmap: sprite cells are 66px apart, each emoji is the 64px square inside its cell
        val sprite = loadSprite(x, context)

        // The crop starts one pixel into a 66px cell. For yPosition 3 the top edge is 3 × 66 + 1 =
        // 199, giving rows 199 to 262 and columns 1 to 64.
        return Bitmap.createBitmap(
            /* source = */ sprite,
            /* x = */ 1,
            /* y = */ y * 66 + 1,
            /* width = */ 64,
            /* height = */ 64
        ).let {
            // Two threads that miss on the same point at once may each crop a bitmap, and the
            // later put replaces the earlier one.
            bitmapCache.put(point, it)
            BitmapDrawable(context.resources, it)
        }
    }

    /**
     * A new array of new category objects is built on every read, in the order listed.
     */
    override val categories: Array<EmojiCategory> get() {
        return arrayOf(
            SmileysAndPeopleCategory(),
            AnimalsAndNatureCategory(),
            FoodAndDrinkCategory(),
            ActivitiesCategory(),
            TravelAndPlacesCategory(),
            ObjectsCategory(),
            SymbolsCategory(),
            FlagsCategory()
        )
    }

    /** The picker's tab icon (nothing in the app shows the picker): the sheet of the category's first emoji. */
    override fun getIcon(category: EmojiCategory) = spriteIndices[(category.emojis.firstOrNull() as? IosEmoji)?.xPosition ?: 0]

    /** Drops the decoded sheets and the cut bitmaps; they are loaded again on the next use. */
    override fun release() {
        // The cached crops are only evicted, not recycled, so drawables already handed out keep
        // their bitmaps.
        bitmapCache.evictAll()
        // Each slot gets a fresh empty reference, so the next loadSprite for any sheet decodes it
        // again.
        spriteCache.indices.forEach { spriteCache[it] = SoftReference(null) }
    }
}
