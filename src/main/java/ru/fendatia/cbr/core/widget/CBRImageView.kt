/*
 * An image view that exposes a CBRStepState and adds a matching entry to its drawable state, so
 * state-list resources can react to the step. Setting the state triggers refreshDrawableState,
 * which in turn calls onCreateDrawableState. The init block applies tint and background tint from
 * the CBRImageView styleable, then calls IconResolver.resolve().
 */
package ru.fendatia.cbr.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import ru.fendatia.cbr.R
import ru.fendatia.cbr.internal.core.common.ColorStateResolver
import ru.fendatia.cbr.internal.core.presentation.helper.IconResolver

class CBRImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.cbr_ImageViewStyle,
    defStyleRes: Int = R.style.Widget_CBRImageView
) : AppCompatImageView(context, attrs, defStyleAttr), CBRStepStateProvider {

    // Nullable: onCreateDrawableState may run from the super constructor before this is initialized
    private var stepState: CBRStepState? = ru.fendatia.cbr.core.widget.CBRStepState.INIT

    /**
     * Reads fall back to INIT while the backing field is still null. Assigning the current value
     * does nothing, so no redundant drawable refresh happens.
     */
    override var CBRStepState: CBRStepState
        get() = stepState ?: ru.fendatia.cbr.core.widget.CBRStepState.INIT
        set(state) {
        if (state != stepState) {
            stepState = state
            refreshDrawableState()
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved because mergeDrawableStates writes the step state into free
        // trailing entries of the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        return if (stepState != null) {
            View.mergeDrawableStates(drawableState, getCBRStepStateDrawable(this))
        } else {
            // Uses cbr_stateInit directly, which matches the INIT fallback in the getter.
            View.mergeDrawableStates(drawableState, intArrayOf(R.attr.cbr_stateInit))
        }
    }

    init {

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.CBRImageView,
            defStyleAttr,
            defStyleRes
        )

        if (a.hasValue(R.styleable.CBRImageView_android_tint)) {
            ImageViewCompat.setImageTintList(
                this,
                ColorStateResolver.resolve(a, context, R.styleable.CBRImageView_android_tint)
            )
        }

        if (a.hasValue(R.styleable.CBRImageView_android_backgroundTint)) {
            ViewCompat.setBackgroundTintList(
                this,
                ColorStateResolver.resolve(
                    a,
                    context,
                    R.styleable.CBRImageView_android_backgroundTint
                )
            )
        }

        a.recycle()

        IconResolver.resolve()
    }
}
