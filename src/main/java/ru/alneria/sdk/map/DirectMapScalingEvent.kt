package ru.alneria.sdk.map

import ru.alneria.sdk.Duration

/**
 *  Событие масштабирования карты
 */
class DirectMapScalingEvent(nativePtr: Long) : InputEvent(nativePtr) {

    /**
     * Центр для масштабирования.
     */
    val scalingCenter: ScreenPoint?
        get() = _scalingCenter()

    /**
     * Величина приращения зума.
     */
    val zoomDelta: Float
        get() = _zoomDelta()

    /**
     * @param zoomDelta Изменение уровня масштабирования.
     * @param timestamp Время события (с точностью до нс).
     * @param scalingCenter Центр для масштабирования.
     */
    constructor(
        zoomDelta: Float,
        timestamp: Duration,
        scalingCenter: ScreenPoint? = null
    ) : this(
        _constructor(
            zoomDelta,
            timestamp,
            scalingCenter
        )
    )

    /**
     * May return null when the event was built without a scaling center.
     */
    private external fun _scalingCenter(): ScreenPoint?
    private external fun _zoomDelta(): Float

    /**
     * A zoomDelta of zero is passed on unchanged; this side does no range check.
     */
    companion object {
        /**
         * Returns the native handle for the new event; argument order must match the native
         * signature.
         */
        @JvmStatic private external fun _constructor(
            zoomDelta: Float,
            timestamp: Duration,
            scalingCenter: ScreenPoint?
        ): Long
    }
}
