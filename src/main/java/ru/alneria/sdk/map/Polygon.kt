package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Многоугольник - набор замкнутых точек, соединённых прямыми отрезками.
 * @param nativePtr Указатель на нативный объект.
 */
class Polygon internal constructor(nativePtr: Long) : SimpleMapObject(nativePtr) {
    /**
     * Создаёт объект многоугольника согласно параметрам, переданным в [options].
     * @param options Параметры при создании многоугольника.
     */
    constructor(options: PolygonOptions) : this(_constructor(options))
    /**
     * Цвет заливки многоугольника.
     */
    var color: Color
        get() = _color()
        set(value) {
            // Fill and stroke colors are independent; changing one leaves the other as it was.
            _setColor(value)
        }

    private external fun _color(): Color

    private external fun _setColor(color: Color)

    /**
     * Контуры многоугольника.
     */
    var contours: List<List<GeoPoint>>
        get() = _contours()
        set(value) {
            // The whole contour list is replaced; to edit one point, read the list, change a copy
            // and assign it back.
            _setContours(value)
        }

    private external fun _contours(): List<List<GeoPoint>>

    private external fun _setContours(contours: List<List<GeoPoint>>)

    /**
     * Цвет обводки многоугольника.
     */
    var strokeColor: Color
        get() = _strokeColor()
        set(value) {
            _setStrokeColor(value)
        }

    private external fun _strokeColor(): Color

    private external fun _setStrokeColor(color: Color)

    /**
     * Толщина обводки многоугольника.
     */
    var strokeWidth: LogicalPixel
        get() = _strokeWidth()
        set(value) {
            // Width is in logical pixels, so on-screen thickness scales with display density.
            _setStrokeWidth(value)
        }

    private external fun _strokeWidth(): LogicalPixel

    private external fun _setStrokeWidth(width: LogicalPixel)

    companion object {
        @JvmStatic
        private external fun _constructor(options: PolygonOptions): Long
    }
}
