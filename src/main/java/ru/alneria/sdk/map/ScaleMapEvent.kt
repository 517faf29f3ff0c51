package ru.alneria.sdk.map

/**
 * Input event to change the map scale.
 *
 * @param zoomDelta Amount by which the map scale should be changed (in zoom scale).
 * @param scalingCenter Map scaling center (default = `null`).
 */
public class ScaleMapEvent public constructor(
    nativePtr: Long,
) : Event(nativePtr) {
    /**
     * A null scalingCenter is passed to the native side unchanged.
     */
    public constructor(zoomDelta: Float, scalingCenter: ScreenPoint? = null) : this(_constructor(zoomDelta, scalingCenter))

    /**
     * Both getters read from the native event on each access, so they return what was passed at
     * construction.
     */
    public val scalingCenter: ScreenPoint?
        get() = _scalingCenter()

    public val zoomDelta: Float
        get() = _zoomDelta()

    public companion object {
        @JvmStatic
        private external fun _constructor(zoomDelta: Float, scalingCenter: ScreenPoint?): Long
    }

    private
    external fun _scalingCenter(): ScreenPoint?

    private
    external fun _zoomDelta(): Float
}
