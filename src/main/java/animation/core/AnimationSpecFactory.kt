/*
 * Declares a factory that turns a value-to-vector converter into a vectorized decay spec.
 */
package animation.core

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedDecayAnimationSpec

internal interface AnimationSpecFactory<T> {
    fun <V : AnimationVector> vectorize(typeConverter: TwoWayConverter<T, V>): VectorizedDecayAnimationSpec<V>
}
