package ru.alneria.sdk.map

import ru.alneria.sdk.Duration
import ru.alneria.sdk.Meter

/**
 * Controller for tracking movements of any object (such as a user, car, vessel, aircraft, etc.).
 */
public class CoordinatesFollowController internal constructor(nativePtr: NativeHandle) : FollowController(nativePtr) {
    /**
     * Creates the controller for tracking movements of any object (such as a user, car, vessel, aircraft, etc.).
     *
     * @param animationDuration Duration of each movement animation. 1s by default.
     * @param valueThreshold Threshold below which changes of values from the source coordinates
     * channel are ignored. 10 cm by default.
     */
    public constructor(
        animationDuration: Duration = Duration.ofMilliseconds(1000),
        valueThreshold: Meter = Meter(0.1f)
    ) : this(_constructor(animationDuration, valueThreshold))

    /**
     * The native factory must be static because it runs before any instance exists.
     */
    private companion object {
        @JvmStatic
        external fun _constructor(animationDuration: Duration, valueThreshold: Meter): NativeHandle
    }
}
