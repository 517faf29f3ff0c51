package ru.fendatia.cbr.internal.core.data.source.extensions

import android.text.Html

/** Turns the server's texts, which may carry HTML markup, into the text that a view shows. */
open class ExtensionProvider {
    open fun toSpanned(text: CharSequence): CharSequence =
        if (Regex("<[a-zA-Z/][^>]*>").containsMatchIn(text)) {
            Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_COMPACT).trimEnd()
        } else {
            text
        }
}
