package ru.fendatia.cbr.core.widget

import android.content.Context
import android.util.AttributeSet
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.theme.CBRColorElement
import ru.fendatia.cbr.core.theme.CBRTypographyElement

/** Subtitle2 text of the SDK's theme, in the neutral content colour. */
class CBRSubtitle2TextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cbr_Subtitle2TextViewStyle,
    defStyleRes: Int = R.style.Widget_CBRTextView_Subtitle2
) : CBRTextView(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
    CBRTypographyElement.SUBTITLE2,
    CBRColorElement.CONTENT_NEUTRAL
)
