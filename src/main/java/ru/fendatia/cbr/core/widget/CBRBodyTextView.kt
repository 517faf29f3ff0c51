package ru.fendatia.cbr.core.widget

import android.content.Context
import android.util.AttributeSet
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.theme.CBRColorElement
import ru.fendatia.cbr.core.theme.CBRTypographyElement

/** Body text of the SDK's theme, in the neutral content colour. */
class CBRBodyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cbr_BodyTextViewStyle,
    defStyleRes: Int = R.style.Widget_CBRTextView_Body
) : CBRTextView(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
    CBRTypographyElement.BODY,
    CBRColorElement.CONTENT_NEUTRAL
)
