package ru.fendatia.cbr.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** A layout that shows a step's state in its drawable state (the base of [CBRStepView]). */
abstract class CBRStepStateLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), CBRStepStateProvider {

    // Null until the constructor has run: the view's own constructor may already ask for the
    // drawable state.
    private var stepState: CBRStepState? = null

    override var CBRStepState: CBRStepState
        get() = stepState ?: ru.fendatia.cbr.core.widget.CBRStepState.INIT
        set(value) {
            if (value != stepState) {
                stepState = value
                refreshDrawableState()
            }
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray =
        mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), CBRStepStateDrawable)
}
