/*
 * A headline text view that hands CBRTextView the HEADLINE2 typography element and the
 * CONTENT_STRONG color element, along with its own default style attribute and style.
 */
package ru.fendatia.cbr.core.widget

import android.content.Context
import android.util.AttributeSet
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.theme.CBRColorElement
import ru.fendatia.cbr.core.theme.CBRTypographyElement

class CBRH2TextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cbr_H2TextViewStyle,
    defStyleRes: Int = R.style.Widget_CBRTextView_H2
) : CBRTextView(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
    CBRTypographyElement.HEADLINE2,
    CBRColorElement.CONTENT_STRONG
)
