/*
 * Wraps a native object: the secondary constructor passes its settings to a native function and
 * hands the returned pointer to NativeObject through the primary constructor.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.Bearing

class MyLocationController(nativePtr: Long): NativeObject(nativePtr) {
    companion object {

        @JvmStatic
        private external fun _constructor(bearingSource: BearingSource?, animationDuration: Duration, coordinatesThreshold: Meter, bearingThreshold: Bearing
        ): Long

    }

    /**
     * Each setting has its own default, so a caller can override any threshold alone and still
     * pass a null bearingSource.
     */
    constructor(
        bearingSource: BearingSource?,
        animationDuration: Duration = Duration.ofMilliseconds(1000),
        coordinatesThreshold: Meter = Meter(0.1f),
        bearingThreshold: Bearing = Bearing(1.0)
    ): this(_constructor(bearingSource, animationDuration, coordinatesThreshold, bearingThreshold))

}
