/*
 * Describes a fixed-length tween by duration, start delay and easing, and produces a vectorized
 * tween that applies them to every vector component; equality and hashing compare the same three
 * settings.
 */
package animation.core

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedTweenSpec

class TweenSpec<T>(
    private val durationMillis: Int = 300,
    private val delay: Int = 0,
    private val easing: Easing = FastOutSlowInEasing
): DurationBasedAnimationSpec<T> {
    override fun equals(other: Any?): Boolean {
        if (other is TweenSpec<*>) {
            return other.durationMillis == durationMillis &&
                    other.delay == delay && other.easing == easing
        }
        return false
    }

    /**
     * The converter is ignored, since the vectorized tween needs only duration, delay and easing.
     */
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedTweenSpec<V> = VectorizedTweenSpec(durationMillis, delay, easing)

    /**
     * Combines the same three fields equals compares, so equal specs give equal hashes.
     */
    override fun hashCode(): Int {
        var result = durationMillis
        result = 31 * result + easing.hashCode()
        result = 31 * result + delay
        return result
    }
}
