package dimens

import android.content.Context
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

/** A compose size in this screen's pixels. */
fun Context.dpToPx(dp: Dp): Int = (dp.value * resources.displayMetrics.density).roundToInt()
