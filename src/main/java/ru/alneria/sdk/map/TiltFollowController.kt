package ru.alneria.sdk.map

/**
 * Реализация [FollowController], которая меняет наклон карты при изменении зума.
 */
public class TiltFollowController(nativePtr: Long) : FollowController(nativePtr) {
    /**
     * Wraps the native handle created from the zoom-to-tilt relation.
     */
    public constructor(styleZoomToTilt: StyleZoomToTiltRelation) : this(_constructor(styleZoomToTilt))

    companion object {
        @JvmStatic
        private external fun _constructor(styleZoomToTilt: StyleZoomToTiltRelation): Long
    }
}
