package ui.color

import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat

/**
 * Applies the TextView colors first, then tints the background line with the accent color.
 */
fun EditText.applyEditTextColors(
	color: Int,
	colorText: Int,
	colorTextSecondary: Int,
) {
	applyTextViewColors(color, colorText, colorTextSecondary)
	setCursorTint(color)
	ViewCompat.setBackgroundTintList(this, color.toColorStateList())
}

fun TextView.applyTextViewColors(
	color: Int,
	colorText: Int,
	colorTextSecondary: Int,
) {
	highlightColor = color
	// The cursor uses the accent color, while hint and compound drawables use the text colors.
	setCursorTint(color)
	setHintTextColor(colorTextSecondary)
	setLinkTextColor(color)
	applyTextColor(colorText)
	TextViewCompat.setCompoundDrawableTintList(this, colorText.toColorStateList())
}

/**
 * Tints the text cursor; before API 29 a TextView has no public cursor drawable, so it keeps its own.
 */
internal fun TextView.setCursorTint(color: Int) {
	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
		textCursorDrawable?.setTint(color)
	}
}
