/*
 * Places the cursor after the last character, optionally after replacing the text first.
 */
package ui.color

import android.widget.EditText

fun EditText.moveCursorToEnd() {
	setSelection(text.length)
}

fun EditText.setTextAndMoveCursor(text: String?) {
	setText(text)
	moveCursorToEnd()
}
