/*
 * Wraps a color int in a single-state ColorStateList and applies text colors.
 */
package ui.color

import android.content.res.ColorStateList
import android.widget.TextView

fun Int.toColorStateList(): ColorStateList {
	return ColorStateList.valueOf(this)
}

internal fun TextView.applyTextColor(color: Int) {
	setTextColor(color)
}
