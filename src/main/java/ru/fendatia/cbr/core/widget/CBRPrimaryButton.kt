/*
 * A Material button that calls IconResolver.applyTheme once when it is constructed and again
 * before every measure pass.
 */
package ru.fendatia.cbr.core.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import ru.fendatia.cbr.internal.core.presentation.helper.IconResolver

public class CBRPrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    init {
        IconResolver.applyTheme()
    }

    /**
     * Calling it here as well as in init means it runs again each time the button is laid out, not
     * only at construction.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        IconResolver.applyTheme()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
