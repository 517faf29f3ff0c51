package ru.fendatia.cbr.core.widget

import android.view.View
import ru.fendatia.cbr.R

/** Where a verification step stands; the SDK's views draw each state from its own drawable state. */
enum class CBRStepState(val stateAttr: Int) {
    INIT(R.attr.cbr_stateInit),
    PENDING(R.attr.cbr_statePending),
    APPROVED(R.attr.cbr_stateApproved),
    REJECTED(R.attr.cbr_stateRejected),
}

/** A view that shows a step's state. */
interface CBRStepStateProvider {
    var CBRStepState: CBRStepState

    /** The drawable state that stands for the current step state. */
    val CBRStepStateDrawable: IntArray get() = getCBRStepStateDrawable(this)
}

fun getCBRStepStateDrawable(provider: CBRStepStateProvider): IntArray = intArrayOf(provider.CBRStepState.stateAttr)

fun setStepState(provider: CBRStepStateProvider, state: CBRStepState) {
    provider.CBRStepState = state
}

/** Shows [state] on a view that shows step states; other views are left as they are. */
fun View.setStepState(state: CBRStepState) {
    (this as? CBRStepStateProvider)?.CBRStepState = state
}
