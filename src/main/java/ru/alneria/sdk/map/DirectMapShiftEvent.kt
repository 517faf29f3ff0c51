package ru.alneria.sdk.map

import ru.alneria.sdk.Duration

/**
 *  Событие сдвига карты (например в игнор-режиме)
 */
class DirectMapShiftEvent(nativePtr: Long) : InputEvent(nativePtr) {

    /**
     * Изменение позиции центра карты в пикселях.
     */
    val screenShift: ScreenShift
        get() = _screenShift()

    /**
     * Точка, соответствующая новому центру.
     */
    val shiftedPoint: ScreenPoint
        get() = _shiftedPoint()

    /**
     * @param screenShift Изменение позиции центра карты в пикселях.
     * @param shiftedPoint Точка, соответствующая новому центру.
     * @param timestamp Время события (с точностью до нс).
     */
    constructor(
        screenShift: ScreenShift,
        shiftedPoint: ScreenPoint,
        timestamp: Duration
    ) : this(
        _constructor(
            screenShift,
            shiftedPoint,
            timestamp
        )
    )

    /**
     * Both getters call native code on every access; they hold no Kotlin-side copy.
     */
    private external fun _screenShift(): ScreenShift
    private external fun _shiftedPoint(): ScreenPoint

    /**
     * Unlike rotation and scaling, the shift event has no default, so shiftedPoint is always
     * required.
     */
    companion object {
        /**
         * The order shift, point, timestamp must match the native signature, since all three are
         * passed positionally.
         */
        @JvmStatic private external fun _constructor(
            screenShift: ScreenShift,
            shiftedPoint: ScreenPoint,
            timestamp: Duration
        ): Long
    }
}
