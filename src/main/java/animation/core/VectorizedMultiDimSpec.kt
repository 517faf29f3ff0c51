/*
 * Animates a multi-dimensional vector by running one float animation per component, taken from
 * anims by index, and writing the results into output vectors held by the instance. The duration
 * is the longest of the component durations, while value, velocity and end velocity are computed
 * component by component. Each output vector is allocated on first use and overwritten by every
 * later call, so a returned vector changes on the next call of the same method. The file-level
 * suppression gives access to the library-internal Animations and newInstance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package animation.core

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.newInstance

internal class VectorizedMultiDimSpec<V: AnimationVector>(private val anims: Animations) : VectorizedFiniteAnimationSpec<V> {
    /**
     * Applies the one float spec to every component index.
     */
    constructor(anim: FloatAnimationSpec) : this(object: Animations {
        override fun get(index: Int) = anim
    })

    // Output vectors reused between calls, created on first use
    private var cachedValue: V? = null
    private var cachedVelocity: V? = null
    private var cachedOutVelocity: V? = null

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        // Starts at zero, so a zero-size vector gives zero duration; component durations of 200 ms
        // and 350 ms give 350 ms.
        var maxDuration = 0L
        for (index in 0 until initialValue.size) {
            val anim = anims[index]
            maxDuration = maxOf(
                anim.getDurationNanos(
                    initialValue[index],
                    targetValue[index],
                    initialVelocity[index]
                ),
                maxDuration
            )
        }
        return maxDuration
    }

    override fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V {
        if (cachedOutVelocity == null) {
            cachedOutVelocity = initialVelocity.newInstance()
        }
        // The loop runs over the size of the vector created on the first call, so later inputs are
        // expected to have that same size.
        for (index in 0 until cachedOutVelocity!!.size) {
            cachedOutVelocity!![index] = anims[index].getEndVelocity(
                initialValue[index], targetValue[index], initialVelocity[index]
            )
        }
        return cachedOutVelocity!!
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        if (cachedVelocity == null) {
            cachedVelocity = initialVelocity.newInstance()
        }
        for (index in 0 until cachedVelocity!!.size) {
            cachedVelocity!![index] = anims[index].getVelocityFromNanos(
                playTimeNanos, initialValue[index], targetValue[index], initialVelocity[index]
            )
        }
        return cachedVelocity!!
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        if (cachedValue == null) {
            cachedValue = initialValue.newInstance()
        }
        for (index in 0 until cachedValue!!.size) {
            cachedValue!![index] = anims[index].getValueFromNanos(
                playTimeNanos, initialValue[index], targetValue[index], initialVelocity[index]
            )
        }
        return cachedValue!!
    }
}
