package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Полигон
 *
 * @param nativePtr
 */
class PolygonGeometry(nativePtr: Long) : Geometry(nativePtr) {
    /**
     * @param contours Массив контуров. Первый контур определяет внешнюю границу, все последующие контуры должны лежать внутри первого: образуют отдельные полигоны, исключаемые из него, либо круговые отверстия
     * @constructor Create Polygon geometry
     */
    constructor(contours: List<List<GeoPoint>>) : this(_constructor(contours))

    /** Массив контуров. Первый контур определяет внешнюю границу, все последующие контуры должны лежать внутри первого: образуют отдельные полигоны, исключаемые из него, либо круговые отверстия */
    val contours: List<List<GeoPoint>> get() = _contours()

    /**
     * Returns contours in stored order, so the first element stays the outer boundary.
     */
    private fun _contours(): List<List<GeoPoint>> = ru.alneria.sdk.NativeEngine.get(this, "contours")

    companion object {
        // Contour containment rules are not checked here; the list goes to native code unchanged.
        @JvmStatic
        private fun _constructor(contours: List<List<GeoPoint>>): Long = ru.alneria.sdk.NativeEngine.create("contours" to contours)
    }
}
