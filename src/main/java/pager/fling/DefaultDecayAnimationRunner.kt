/*
 * Float decay runner that delegates to animateDecay with the DecayAnimationSpec passed to its
 * constructor.
 */
package pager.fling

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.gestures.ScrollScope

internal class DefaultDecayAnimationRunner(
    private val decayAnimationSpec: DecayAnimationSpec<Float>
) : DecayAnimationRunner<Float, AnimationVector1D> {
    override suspend fun runDecayAnimation(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit
    ): AnimationResult<Float, AnimationVector1D> {
        // The state starts at value 0 with the fling velocity, so its value counts distance from
        // this point, not an absolute position.
        return animateDecay(
            scope,
            offset,
            AnimationState(0f, velocity),
            decayAnimationSpec,
            onAnimationStep
        )
    }
}
