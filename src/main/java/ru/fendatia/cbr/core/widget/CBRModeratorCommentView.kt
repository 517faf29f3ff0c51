/*
 * A step view that takes its default look from the moderator comment style attribute and style,
 * and is put into the REJECTED step state as soon as it is constructed.
 */
package ru.fendatia.cbr.core.widget

import android.content.Context
import android.util.AttributeSet
import ru.fendatia.cbr.R

public class CBRModeratorCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cbr_ModeratorCommentViewStyle,
    defStyleRes: Int = R.style.Widget_CBRModeratorCommentView
) : CBRStepView(context, attrs, defStyleAttr, defStyleRes) {

    init {
        setStepState(this, ru.fendatia.cbr.core.widget.CBRStepState.REJECTED)
    }
}
