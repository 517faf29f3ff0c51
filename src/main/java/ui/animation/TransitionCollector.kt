/*
 * Sets the animating flag from each Boolean it collects. On true, it asks the comparator currently
 * held in shouldAnimate whether to animate between the transition's current and target states. On
 * false, it clears the flag.
 */
package ui.animation

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

private class TransitionCollector(
    private val animating: MutableState<Boolean>,
    private val transition: Transition<EnterExitState>,
    private val shouldAnimate: State<(EnterExitState, EnterExitState) -> Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        animating.value = if (value) {
            // The comparator is read at each emission, so a comparator swapped into the State
            // later is used. For example, with PostExitComparator and both states at PostExit, the
            // flag becomes true.
            SizeAnimationModifier.readShouldAnimate(shouldAnimate)
                .invoke(transition.currentState, transition.targetState)
        } else {
            false
        }
    }
}
