package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Every property reads and writes through the native object behind nativePtr, so the values are
 * not cached on the Kotlin side.
 */
class Polyline(nativePtr: Long) : SimpleMapObject(nativePtr) {
    /**
     * The options are passed to native code once, and the returned handle becomes this object's
     * nativePtr.
     */
    constructor(options: PolylineOptions) : this(_constructor(options))

    var points: List<GeoPoint>
        get() = _points()
        set(points) = _setPoints(points)

    private external fun _points(): List<GeoPoint>
    private external fun _setPoints(points: List<GeoPoint>)

    var width: LogicalPixel
        get() = _width()
        set(width) = _setWidth(width)

    private external fun _width(): LogicalPixel
    private external fun _setWidth(width: LogicalPixel)

    var color: Color
        get() = _color()
        set(color) = _setColor(color)

    private external fun _color(): Color

    private external fun _setColor(color: Color)

    /**
     * The value is forwarded unchecked; no range is enforced on the Kotlin side.
     */
    var erasedPart: Double
        get() = _erasedPart()
        set(part) = _setErasedPart(part)

    private external fun _erasedPart(): Double
    private external fun _setErasedPart(part: Double)

    /**
     * Setting null passes null through to native code, the same as the options default.
     */
    var dashedPolylineOptions: DashedPolylineOptions?
        get() = _dashedPolylineOptions()
        set(options) = _setDashedPolylineOptions(options)

    private external fun _dashedPolylineOptions(): DashedPolylineOptions?

    private external fun _setDashedPolylineOptions(options: DashedPolylineOptions?)

    /**
     * Setting null passes null through to native code, the same as the options default.
     */
    var gradientPolylineOptions: GradientPolylineOptions?
        get() = _gradientPolylineOptions()
        set(options) = _setGradientPolylineOptions(options)

    private external fun _gradientPolylineOptions(): GradientPolylineOptions?

    private external fun _setGradientPolylineOptions(options: GradientPolylineOptions?)

    companion object {
        @JvmStatic
        private external fun _constructor(options: PolylineOptions): Long
    }
}
