/*
 * Sets the text and shows the TextView, or clears the text and hides it when the input is null or
 * empty.
 */
package ru.alneria.sdk.ui

import android.widget.TextView
import androidx.core.view.isVisible

internal fun TextView.setTextAndVisibility(text: String?) {
    if (text.isNullOrEmpty()) {
        setText("")
        isVisible = false
    } else {
        setText(text)
        isVisible = true
    }
}
