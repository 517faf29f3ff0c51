package animation.core

/**
 * Produces a decay spec over vectors of type V for values of type T.
 */
internal interface AnimationSpecFactory<T> {
    fun <V : AnimationVector> vectorize(typeConverter: TwoWayConverter<T, V>): VectorizedDecayAnimationSpec<V>
}
