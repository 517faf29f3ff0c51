/*
 * The platform ProgressBar under its default progressBarStyle, except that IconResolver.applyTheme
 * is called before every measure pass. Unlike the primary button, it makes no call at
 * construction.
 */
package ru.fendatia.cbr.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import ru.fendatia.cbr.internal.core.presentation.helper.IconResolver

public class CBRProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        IconResolver.applyTheme()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
