/*
 * A RadioGroup that draws a styled shape background whose fill follows a step state. Setting
 * CBRStepState stores the value, passes CBRStepStateDrawable to the background and refreshes the
 * drawable state. onCreateDrawableState merges the same states into the view's own state, or
 * cbr_stateInit while none has been set. The fill is taken first from the style and is then
 * replaced, when an invalid or critical color resolves, by a list that is transparent outside the
 * rejected state. Divider settings are also read from the style.
 */
package ru.fendatia.cbr.core.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.theme.CBRColorElement
import ru.fendatia.cbr.internal.core.common.ColorStateResolver
import ru.fendatia.cbr.internal.core.presentation.helper.IconResolver
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.MaterialShapeDrawable as ShapeBackgroundDrawable

/**
 * RadioGroup has no constructor that takes a style, so defStyleAttr and defStyleRes only reach the
 * shape model and obtainStyledAttributes below.
 */
public class CBRRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cbr_RadioGroupStyle,
    defStyleRes: Int = R.style.Widget_CBRRadioGroup
) : RadioGroup(context, attrs), CBRStepStateProvider {

    /**
     * Null until the first assignment. Until then the getter reports INIT and the drawable state
     * uses cbr_stateInit.
     */
    private var stepState: CBRStepState? = null

    private val shapeAppearanceModel: ShapeAppearanceModel = ShapeAppearanceModel.builder(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ).build()

    /**
     * Declared after the shape model so that it exists when init runs and installs it as the
     * background.
     */
    internal val boxBackground = ShapeBackgroundDrawable(shapeAppearanceModel)

    override var CBRStepState: CBRStepState
        get() = stepState ?: ru.fendatia.cbr.core.widget.CBRStepState.INIT
        set(value) {
            // Equal values are skipped to avoid redundant refreshes. Because the field starts
            // null, even a first assignment of INIT goes through.
            if (value != stepState) {
                stepState = value
                boxBackground.setState(CBRStepStateDrawable)
                refreshDrawableState()
            }
        }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        IconResolver.applyTheme()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // +1 extra space for our state
        return mergeDrawableStates(
            super.onCreateDrawableState(extraSpace + 1),
            if (stepState != null) CBRStepStateDrawable else intArrayOf(R.attr.cbr_stateInit)
        )
    }

    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CBRRadioGroup, defStyleAttr, defStyleRes)
        boxBackground.setFillColor(
            ColorStateResolver.resolve(
                styledAttrs,
                context,
                R.styleable.CBRRadioGroup_cbr_radioBackgroundColor
            )
        )
        background = boxBackground

        // 0 is LinearLayout's SHOW_DIVIDER_NONE, so dividers stay off unless the style sets them;
        // the divider drawable may be null.
        showDividers = styledAttrs.getInt(R.styleable.CBRRadioGroup_android_showDividers, 0)
        dividerDrawable = styledAttrs.getDrawable(R.styleable.CBRRadioGroup_android_divider)
        styledAttrs.recycle()

        // The invalid color is only shown while the step is rejected
        val backgroundInvalidTint = arrayOf(
            intArrayOf(R.attr.cbr_stateInit),
            intArrayOf(R.attr.cbr_stateRejected),
            intArrayOf()
        )
        // ARGB 0, which is fully transparent.
        val transparent = 0
        // Falls back to the critical background color. If neither resolves, the fill color taken
        // from the style above stays in place.
        val backgroundInvalid = IconResolver.getColor(this, CBRColorElement.FIELD_BACKGROUND_INVALID)
            ?: IconResolver.getColor(this, CBRColorElement.BACKGROUND_CRITICAL)
        if (backgroundInvalid != null) {
            // Entries are matched in order: the init state gets transparent, the rejected state
            // gets the invalid color, and the empty set catches any other state as transparent.
            boxBackground.setFillColor(
                ColorStateList(backgroundInvalidTint, intArrayOf(transparent, backgroundInvalid, transparent))
            )
        }

        IconResolver.applyTheme()
        IconResolver.applyTheme()
    }
}
