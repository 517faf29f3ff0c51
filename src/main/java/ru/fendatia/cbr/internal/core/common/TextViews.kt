package ru.fendatia.cbr.internal.core.common

import android.view.View
import android.widget.TextView

/** Shows [value], and hides the view when there is nothing to show. */
internal fun TextView.set(value: CharSequence?) {
    text = value
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
}
