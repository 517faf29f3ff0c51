package ui.animation

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State

/**
 * The size animation's helpers that its transition pieces ([TransitionCollector],
 * [ShouldAnimateLambda]) call: whether the exit has finished, and the current animate predicate.
 */
internal object SizeAnimationModifier {
    /** The exit is finished once the transition has settled on [EnterExitState.PostExit]. */
    fun isExitFinished(transition: Transition<EnterExitState>): Boolean =
        transition.currentState == transition.targetState && transition.currentState == EnterExitState.PostExit

    fun readShouldAnimate(
        shouldAnimate: State<(EnterExitState, EnterExitState) -> Boolean>
    ): (EnterExitState, EnterExitState) -> Boolean = shouldAnimate.value
}
