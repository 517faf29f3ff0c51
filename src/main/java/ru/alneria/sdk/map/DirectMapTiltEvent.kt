package ru.alneria.sdk.map

import ru.alneria.sdk.Duration

/**
 *  Событие изменения наклона карты (например в игнор-режиме)
 */
class DirectMapTiltEvent(nativePtr: Long) : InputEvent(nativePtr) {

    /**
     * Дельта изменения наклона: delta = tilt_2 - tilt_1,
     * где tilt_1 -- наклон до действий, tilt_2 -- искомый наклон.
     */
    val delta: Float
        get() = _delta()

    /**
     * @param delta Дельта изменения наклона.
     * @param timestamp Время события (с точностью до нс).
     */
    constructor(
        delta: Float,
        timestamp: Duration
    ) : this(
        _constructor(
            delta,
            timestamp
        )
    )

    /**
     * The native value is the relative change, not an absolute tilt; for example, going from a
     * tilt of 10 to 30 gives 20.
     */
    private external fun _delta(): Float

    companion object {
        /**
         * The delta may be negative to decrease tilt; this side applies no clamp.
         */
        @JvmStatic private external fun _constructor(
            delta: Float,
            timestamp: Duration
        ): Long
    }
}
