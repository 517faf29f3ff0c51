/*
 * Pairs functions that map a value to an animation vector and back.
 */
package animation.core

import androidx.compose.animation.core.AnimationVector

interface TwoWayConverter<T, V: AnimationVector> {
    val convertToVector: (T) -> V
    val convertFromVector: (V) -> T
}
