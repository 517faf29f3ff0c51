/*
 * Draws one flat color as a two-stop gradient of that same color, and ignores tint calls so the
 * color stays fixed.
 */
package ui.color

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable

private class SolidColorDrawable private constructor(color: Int) : GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(color, color)) {
	override fun setTint(tintColor: Int) = Unit

	override fun setTintList(tint: ColorStateList?) = Unit
}
