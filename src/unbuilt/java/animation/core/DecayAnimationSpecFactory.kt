/*
 * Wraps a float decay spec into a vectorized decay spec; the converter goes unused.
 */
package animation.core

internal class DecayAnimationSpecFactory<T>(
    private val floatDecaySpec: FloatDecayAnimationSpec
) : AnimationSpecFactory<T> {
    override fun <V : AnimationVector> vectorize(typeConverter: TwoWayConverter<T, V>): VectorizedDecayAnimationSpec<V> =
        VectorizedFloatDecaySpec(floatDecaySpec)
}
