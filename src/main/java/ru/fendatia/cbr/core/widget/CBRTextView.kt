package ru.fendatia.cbr.core.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import ru.fendatia.cbr.core.theme.CBRColorElement
import ru.fendatia.cbr.core.theme.CBRTypographyElement
import ru.fendatia.cbr.internal.core.presentation.helper.IconResolver

/**
 * A text view in one of the SDK theme's text styles; the theme's colour for [color], when the host
 * set one, replaces the style's text colour.
 */
open class CBRTextView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
    typography: CBRTypographyElement,
    color: CBRColorElement,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, typography.sizeSp)
        if (typography.isBold) setTypeface(typeface, Typeface.BOLD)
        IconResolver.getColor(this, color)?.let(::setTextColor)
    }
}
