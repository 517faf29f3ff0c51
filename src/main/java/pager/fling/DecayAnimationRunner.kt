/*
 * Contract for running a decay inside a ScrollScope, reporting steps through a callback and
 * returning leftover offset plus final state.
 */
package pager.fling

import androidx.compose.animation.core.AnimationVector
import androidx.compose.foundation.gestures.ScrollScope

internal interface DecayAnimationRunner<T, V : AnimationVector> {
    suspend fun runDecayAnimation(
        scope: ScrollScope,
        offset: T,
        velocity: T,
        onAnimationStep: (T) -> Unit
    ): AnimationResult<T, V>
}
