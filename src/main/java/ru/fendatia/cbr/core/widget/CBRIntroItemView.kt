/*
 * An open step view variant that only supplies its own default style attribute and style. It calls
 * IconResolver.resolve() after the CBRStepView constructor has finished.
 */
package ru.fendatia.cbr.core.widget

import android.content.Context
import android.util.AttributeSet
import ru.fendatia.cbr.R
import ru.fendatia.cbr.internal.core.presentation.helper.IconResolver

open class CBRIntroItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cbr_IntroItemViewStyle,
    defStyleRes: Int = R.style.Widget_CBRIntroItemView
) : CBRStepView(context, attrs, defStyleAttr, defStyleRes) {

    init {
        IconResolver.resolve()
    }
}
