package ru.fendatia.cbr.internal.core.presentation.base.text.span

import android.text.TextPaint
import android.text.style.ClickableSpan

/** A link in the SDK's texts: drawn underlined in the link colour; the subclass handles the tap. */
abstract class ClickableUrlSpan : ClickableSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.color = paint.linkColor
        paint.isUnderlineText = true
    }
}
