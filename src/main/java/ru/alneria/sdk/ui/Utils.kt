/*
 * Small view helpers that convert dp and sp through display metrics, visit a ViewGroup's children
 * of one type, and build or adjust MarginLayoutParams.
 */
package ru.alneria.sdk.ui

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * The result is truncated toward zero. For example, 10 dp at density 2.75 gives 27.5, which
 * becomes 27 px.
 */
internal fun Context.dp(value: Int) = (value * resources.displayMetrics.density).toInt()

internal inline fun <reified T : View> ViewGroup.forEachChild(
    action: (T) -> Unit
) {
    for (index in 0 until childCount) {
        getChildAt(index).let {
            // The reified T makes this runtime type check possible, and children of other types
            // are skipped.
            if (it is T) {
                action(it)
            }
        }
    }
}

/**
 * Width and height are taken in dp and converted. Negative values such as WRAP_CONTENT (-2) or
 * MATCH_PARENT (-1) pass through unchanged, while all margins are converted from dp.
 */
internal fun Context.layoutParams(
    width: Int = WRAP_CONTENT,
    height: Int = WRAP_CONTENT,
    leftMargin: Int = 0,
    topMargin: Int = 0,
    rightMargin: Int = 0,
    bottomMargin: Int = 0
) = ViewGroup.MarginLayoutParams(
    if (width >= 0) dp(width) else width,
    if (height >= 0) dp(height) else height
).apply {
    setMargins(dp(leftMargin), dp(topMargin), dp(rightMargin), dp(bottomMargin))
}

/**
 * The view's layoutParams must be MarginLayoutParams or the cast throws. A null argument keeps the
 * existing margin, and the values given are used as pixels without dp conversion.
 */
internal fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        left?.let { leftMargin = it }
        top?.let { topMargin = it }
        right?.let { rightMargin = it }
        bottom?.let { bottomMargin = it }
    }
    requestLayout()
}

/**
 * Returns a Float. From API 34 on it uses applyDimension, which follows nonlinear font scaling,
 * and earlier it multiplies by scaledDensity.
 */
@Suppress("UseRequiresApi")
internal fun Context.sp(value: Int) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        value.toFloat(),
        resources.displayMetrics
    ) else value * resources.displayMetrics.scaledDensity
