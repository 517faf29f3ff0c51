/*
 * Pairs the offset still left to cover with the animation state; animationState simply returns
 * currentAnimationState.
 */
package pager.fling

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector

internal class AnimationResult<T, V : AnimationVector>(
    val remainingOffset: T,
    val currentAnimationState: AnimationState<T, V>
) {
    val animationState: AnimationState<T, V>
        get() = currentAnimationState
}
