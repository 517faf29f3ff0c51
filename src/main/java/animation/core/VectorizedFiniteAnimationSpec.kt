/*
 * Vectorized animation spec whose isInfinite defaults to false, so implementations report a finite
 * run.
 */
package animation.core

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec

interface VectorizedFiniteAnimationSpec<V: AnimationVector> : VectorizedAnimationSpec<V> {
    override val isInfinite: Boolean
        get() = false
}
