/*
 * Builds a FollowController driven by a BearingSource: the public constructor obtains a native
 * handle from _constructor and hands it to the internal pointer constructor.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Duration
import ru.alneria.sdk.coordinates.Bearing

/** Controller that rotates the map following the provided bearing source */
public class BearingFollowController internal constructor(nativePtr: Long) : FollowController(nativePtr) {

    /**
     * Defaults to a 1000 ms animation and a 1.0 bearing threshold.
     */
    public constructor(
        bearingSource: BearingSource,
        animationDuration: Duration = Duration.ofMilliseconds(1000),
        valueThreshold: Bearing = Bearing(1.0)
    ): this(_constructor(bearingSource, animationDuration, valueThreshold))

    public companion object {
        @JvmStatic
        private external fun _constructor(
            bearingSource: BearingSource,
            animationDuration: Duration,
            valueThreshold: Bearing
        ): Long
    }
}
