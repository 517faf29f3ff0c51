package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Полилиния
 *
 * @param nativePtr
 */
class PolylineGeometry(nativePtr: Long) : Geometry(nativePtr) {
    /**
     * @param points массив точек
     * @constructor Create Polyline geometry
     */
    constructor(points: List<GeoPoint>) : this(_constructor(points))

    /** массив точек */
    val points: List<GeoPoint> get() = _points()

    /**
     * Native call on every read; the returned list keeps the point order used for construction.
     */
    private fun _points(): List<GeoPoint> = ru.alneria.sdk.NativeEngine.get(this, "points")

    companion object {
        // Builds the native polyline and returns its pointer for the primary constructor.
        @JvmStatic
        private fun _constructor(points: List<GeoPoint>): Long = ru.alneria.sdk.NativeEngine.create("points" to points)
    }
}
