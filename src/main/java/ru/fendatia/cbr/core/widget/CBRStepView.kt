package ru.fendatia.cbr.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** A list row of the SDK (intro items, documents, moderator comments) that shows a step's state. */
open class CBRStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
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

    fun setStepState(state: CBRStepState) {
        CBRStepState = state
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray =
        mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), CBRStepStateDrawable)
}
