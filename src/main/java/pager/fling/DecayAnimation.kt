package pager.fling

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/** The least fling velocity that counts as a fling ([flingDirection]). */
internal val MinFlingVelocity = 400.dp

/**
 * Runs a decay from [animationState] on [scope], scrolling by each step and reporting what was
 * consumed, until [targetOffset] is reached or the scroll stops consuming; the result holds the
 * offset left over.
 */
internal suspend fun animateDecay(
    scope: ScrollScope,
    targetOffset: Float,
    animationState: AnimationState<Float, AnimationVector1D>,
    decayAnimationSpec: DecayAnimationSpec<Float>,
    onAnimationStep: (Float) -> Unit,
): AnimationResult<Float, AnimationVector1D> {
    var previousValue = 0f

    fun AnimationScope<Float, AnimationVector1D>.consumeDelta(delta: Float) {
        val consumed = with(scope) { scrollBy(delta) }
        onAnimationStep(consumed)
        if (abs(delta - consumed) > 0.5f) cancelAnimation()
    }

    animationState.animateDecay(decayAnimationSpec, sequentialAnimation = animationState.velocity != 0f) {
        if (abs(value) >= abs(targetOffset)) {
            val finalValue = if (targetOffset == 0f) 0f else if (targetOffset < 0) value.coerceAtLeast(targetOffset) else value.coerceAtMost(targetOffset)
            consumeDelta(finalValue - previousValue)
            cancelAnimation()
            previousValue = finalValue
        } else {
            consumeDelta(value - previousValue)
            previousValue = value
        }
    }
    return AnimationResult(targetOffset - previousValue, animationState)
}
