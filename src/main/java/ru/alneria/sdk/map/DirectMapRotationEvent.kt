package ru.alneria.sdk.map

import ru.alneria.sdk.Duration
import ru.alneria.sdk.coordinates.Bearing

/**
 *  Событие поворота карты (например в игнор-режиме)
 */
class DirectMapRotationEvent(nativePtr: Long) : InputEvent(nativePtr) {

    /**
     * Изменение угла поворота карты
     */
    val bearingDelta: Bearing
        get() = _bearingDelta()

    /**
     * Центр для поворота карты
     */
    val rotationCenter: ScreenPoint?
        get() = _rotationCenter()

    /**
     * @param bearingDelta Поворот карты.
     * @param timestamp Время события (с точностью до нс).
     * @param rotationCenter Центр поворота.
     */
    constructor(
        bearingDelta: Bearing,
        timestamp: Duration,
        rotationCenter: ScreenPoint? = null
    ) : this(
        _constructor(
            bearingDelta,
            timestamp,
            rotationCenter
        )
    )

    /**
     * Each read of bearingDelta calls native code, so the value is never held in a Kotlin field.
     */
    private external fun _bearingDelta(): Bearing
    /**
     * May return null when no rotation center was supplied, which is the constructor default.
     */
    private external fun _rotationCenter(): ScreenPoint?

    companion object {
        // A null rotationCenter is passed through to native code as is; this side applies no
        // default point.
        @JvmStatic private external fun _constructor(
            bearingDelta: Bearing,
            timestamp: Duration,
            rotationCenter: ScreenPoint?
        ): Long
    }
}
