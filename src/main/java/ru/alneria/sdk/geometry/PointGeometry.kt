package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Точка
 *
 * @param nativePtr
 */
class PointGeometry(nativePtr: Long) : Geometry(nativePtr) {
    /**
     * Точка
     *
     * @param point Геоточка
     * @constructor Create Point geometry
     */
    constructor(point: GeoPoint) : this(_constructor(point))

    /**
     * Точка
     *
     * @param point Геоточка с указанием высоты
     * @constructor Create Point geometry
     */
    constructor(point: GeoPointWithElevation) : this(_constructor(point))

    /** Геоточка */
    val point: PointGeometryData get() = _point()

    /**
     * Native getter; the result tells whether the point was built with or without elevation.
     */
    private fun _point(): PointGeometryData = ru.alneria.sdk.NativeEngine.get(this, "point")

    companion object {
        /**
         * Two native overloads differ only by parameter type, so each constructor reaches its own
         * entry.
         */
        @JvmStatic
        private fun _constructor(point: GeoPoint): Long = ru.alneria.sdk.NativeEngine.create("point" to PointGeometryData(point), "position" to point)

        @JvmStatic
        private fun _constructor(point: GeoPointWithElevation): Long = ru.alneria.sdk.NativeEngine.create("point" to PointGeometryData(point), "position" to point)
    }
}
