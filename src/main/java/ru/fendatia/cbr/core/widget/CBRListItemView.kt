/*
 * A CBRStepView variant with cbr_ListItemViewStyle and Widget_CBRListItemView as defaults. Its
 * init calls IconResolver.resolve() once the CBRStepView constructor has finished.
 */
package ru.fendatia.cbr.core.widget

import android.content.Context
import android.util.AttributeSet
import ru.fendatia.cbr.R
import ru.fendatia.cbr.internal.core.presentation.helper.IconResolver

class CBRListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cbr_ListItemViewStyle,
    defStyleRes: Int = R.style.Widget_CBRListItemView
) : CBRStepView(context, attrs, defStyleAttr, defStyleRes) {

    init {
        IconResolver.resolve()
    }
}
