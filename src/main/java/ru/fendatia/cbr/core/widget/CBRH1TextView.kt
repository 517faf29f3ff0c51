/*
 * A headline text view that hands CBRTextView the HEADLINE1 typography element and the
 * CONTENT_STRONG color element, along with its own default style attribute and style.
 */
package ru.fendatia.cbr.core.widget

import android.content.Context
import android.util.AttributeSet
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.theme.CBRColorElement
import ru.fendatia.cbr.core.theme.CBRTypographyElement

class CBRH1TextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cbr_H1TextViewStyle,
    defStyleRes: Int = R.style.Widget_CBRTextView_H1
) : CBRTextView(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
    CBRTypographyElement.HEADLINE1,
    CBRColorElement.CONTENT_STRONG
)
