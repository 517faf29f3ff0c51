/*
 * Zero-argument callback that asks SizeAnimationModifier.isExitFinished about the captured
 * transition each time it is called.
 */
package ui.animation

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition

private class ShouldAnimateLambda(private val transition: Transition<EnterExitState>) : () -> Boolean {
    override fun invoke(): Boolean {
        return SizeAnimationModifier.isExitFinished(transition)
    }
}
