package app.helpers

import android.content.Context
import kotlin.math.roundToInt

object DpUtils {
    /** Density-independent pixels to this screen's pixels. */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
