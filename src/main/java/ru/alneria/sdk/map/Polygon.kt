/*
 * Wraps a native polygon map object. The options constructor gets a native handle from
 * NativeEngine.create, and every property reads and writes through NativeEngine.get and set, keyed
 * by a property name string. Nothing is cached on the Kotlin side, so each getter returns the
 * value the engine holds at the moment of the call.
 */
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
            _setColor(value)
        }

    /**
     * The compiler does not check these string keys, so a getter and its setter must use exactly
     * the same name.
     */
    private fun _color(): Color = ru.alneria.sdk.NativeEngine.get(this, "color")

    private fun _setColor(color: Color) = ru.alneria.sdk.NativeEngine.set(this, "color", color)

    /**
     * Контуры многоугольника.
     */
    var contours: List<List<GeoPoint>>
        get() = _contours()
        set(value) {
            _setContours(value)
        }

    /**
     * Each inner list is one closed ring of points. For example, a polygon built from two rings
     * reads back as a list of two lists.
     */
    private fun _contours(): List<List<GeoPoint>> = ru.alneria.sdk.NativeEngine.get(this, "contours")

    private fun _setContours(contours: List<List<GeoPoint>>) = ru.alneria.sdk.NativeEngine.set(this, "contours", contours)

    /**
     * Цвет обводки многоугольника.
     */
    var strokeColor: Color
        get() = _strokeColor()
        set(value) {
            _setStrokeColor(value)
        }

    private fun _strokeColor(): Color = ru.alneria.sdk.NativeEngine.get(this, "strokeColor")

    private fun _setStrokeColor(color: Color) = ru.alneria.sdk.NativeEngine.set(this, "strokeColor", color)

    /**
     * Толщина обводки многоугольника.
     */
    var strokeWidth: LogicalPixel
        get() = _strokeWidth()
        set(value) {
            _setStrokeWidth(value)
        }

    private fun _strokeWidth(): LogicalPixel = ru.alneria.sdk.NativeEngine.get(this, "strokeWidth")

    private fun _setStrokeWidth(width: LogicalPixel) = ru.alneria.sdk.NativeEngine.set(this, "strokeWidth", width)

    /**
     * The Long returned here is the native handle that the options constructor passes on to the
     * primary constructor.
     */
    companion object {
        @JvmStatic
        private fun _constructor(options: PolygonOptions): Long = ru.alneria.sdk.NativeEngine.create(options)
    }
}
