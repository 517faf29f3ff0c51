/*
 * A ConstraintLayout that inflates a layout named by its style and then reaches into it by id for
 * a progress bar, a text view and a background view. Construction reads the styled attributes
 * once, may paint the whole view with a dim color, and installs a shape drawable, tinted from the
 * style, as the background of the inner view. The public setters later retint that drawable or the
 * bar, or replace the text. Each lookup goes through findViewById and does nothing when the
 * inflated layout lacks the id.
 */
package ru.fendatia.cbr.core.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.fendatia.cbr.R
import ru.fendatia.cbr.internal.core.common.ColorStateResolver
import ru.fendatia.cbr.internal.core.presentation.helper.IconResolver
import com.google.android.material.shape.MaterialShapeDrawable as ShapeBackgroundDrawable

public class CBRProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cbr_ProgressViewStyle,
    defStyleRes: Int = R.style.Widget_CBRProgressView
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up on every access rather than cached, so it is null if the inflated layout has no
     * view with this id.
     */
    private val progressBar: ProgressBar?
        get() = findViewById(R.id.cbr_progress_bar)

    public val text: CharSequence?
        get() = findViewById<TextView>(R.id.cbr_progress_text)?.text

    /**
     * Tints only while the bg view still holds the shape drawable installed in init; with any
     * other background this call does nothing.
     */
    public fun setProgressBackgroundColor(color: Int) {
        (findViewById<View>(R.id.cbr_progress_bg)?.background as? ShapeBackgroundDrawable)
            ?.setTint(color)
    }

    public fun setProgressBarColor(color: Int) {
        // Only the indeterminate tint changes, so a determinate progress drawable keeps its own
        // color; valueOf gives the same color for every state.
        progressBar?.indeterminateTintList = ColorStateList.valueOf(color)
    }

    public fun setText(value: CharSequence?) {
        findViewById<TextView>(R.id.cbr_progress_text)?.text = value
    }

    init {
        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.CBRProgressView,
            defStyleAttr,
            defStyleRes
        )

        // Inflation must come before the id lookups below. The style has to supply the layout
        // attribute: without it the resource id is 0 and inflation fails.
        LayoutInflater
            .from(context)
            .inflate(styledAttrs.getResourceId(R.styleable.CBRProgressView_cbr_progressViewLayout, 0), this, true)

        // The dim color goes on this view's own background, behind the inflated children. Only its
        // default color is kept, so any per-state colors are dropped.
        if (styledAttrs.hasValue(R.styleable.CBRProgressView_cbr_dimColor)) {
            setBackgroundColor(
                ColorStateResolver.resolve(styledAttrs, context, R.styleable.CBRProgressView_cbr_dimColor)
                    .defaultColor
            )
        }

        // Built from the same attrs and style, so its shape follows the style; it stays untinted
        // when no progress background color is given.
        val background = ShapeBackgroundDrawable(context, attrs, defStyleAttr, defStyleRes)
        if (styledAttrs.hasValue(R.styleable.CBRProgressView_cbr_progressBackgroundColor)) {
            background.setTint(
                ColorStateResolver.resolve(
                    styledAttrs,
                    context,
                    R.styleable.CBRProgressView_cbr_progressBackgroundColor
                ).defaultColor
            )
        }
        findViewById<View>(R.id.cbr_progress_bg)?.background = background

        // Recycled only after every attribute above has been read.
        styledAttrs.recycle()

        IconResolver.applyTheme()
        IconResolver.applyTheme()
    }
}
