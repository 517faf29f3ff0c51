package app.helpers

import android.content.Context
import android.util.DisplayMetrics
import helpers.dpToPx

object DpUtils {
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)

    /** The screen's density bucket as resource folders name it (`mdpi` ... `xxxhdpi`). */
    fun densityBucket(context: Context): String {
        val dpi = context.resources.displayMetrics.densityDpi
        return when {
            dpi <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            dpi <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
            dpi <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            dpi <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }

    /** The end of a density-specific image address: the density bucket and `.png`, as the other image addresses are built. */
    fun densityQualifier(context: Context): String = "${densityBucket(context)}.png"
}
