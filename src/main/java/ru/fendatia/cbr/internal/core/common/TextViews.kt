package ru.fendatia.cbr.internal.core.common

import android.content.Context
import android.view.View
import android.widget.TextView
import ru.fendatia.cbr.internal.core.data.source.extensions.ExtensionProvider

/** Shows [value], and hides the view when there is nothing to show. */
internal fun TextView.set(value: CharSequence?) {
    text = value
    setVisible(!value.isNullOrEmpty())
}

/** The same as [set], for list rows. */
internal fun TextView.bindText(value: CharSequence?) = set(value)

internal fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The server's texts may be HTML: such a text is shown with its markup. */
internal fun resolveText(text: CharSequence, context: Context): CharSequence = ExtensionProvider().toSpanned(text)

/** The server's text, with its markup when it is HTML. */
internal fun String.resolve(context: Context): CharSequence = resolveText(this, context)
