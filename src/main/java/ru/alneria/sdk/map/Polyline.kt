/*
 * Polyline is a map line whose state lives in a native object reached through a pointer. Each
 * property reads and writes through NativeEngine get and set with a string key, so nothing is
 * cached on the Kotlin side and every access goes to the native object. The options constructor
 * first has NativeEngine create the native object from PolylineOptions, then passes the returned
 * pointer to the primary constructor.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.GeoPoint

class Polyline(nativePtr: Long) : SimpleMapObject(nativePtr) {
    /**
     * _constructor must run before the superclass is built, so it lives in the companion object
     * and cannot use instance state.
     */
    constructor(options: PolylineOptions) : this(_constructor(options))

    var points: List<GeoPoint>
        get() = _points()
        set(points) = _setPoints(points)

    private fun _points(): List<GeoPoint> = ru.alneria.sdk.NativeEngine.get(this, "points")
    private fun _setPoints(points: List<GeoPoint>) = ru.alneria.sdk.NativeEngine.set(this, "points", points)

    var width: LogicalPixel
        get() = _width()
        set(width) = _setWidth(width)

    private fun _width(): LogicalPixel = ru.alneria.sdk.NativeEngine.get(this, "width")
    private fun _setWidth(width: LogicalPixel) = ru.alneria.sdk.NativeEngine.set(this, "width", width)

    var color: Color
        get() = _color()
        set(color) = _setColor(color)

    private fun _color(): Color = ru.alneria.sdk.NativeEngine.get(this, "color")

    private fun _setColor(color: Color) = ru.alneria.sdk.NativeEngine.set(this, "color", color)

    /**
     * No range check is done here; the value goes to the native object as given.
     */
    var erasedPart: Double
        get() = _erasedPart()
        set(part) = _setErasedPart(part)

    private fun _erasedPart(): Double = ru.alneria.sdk.NativeEngine.get(this, "erasedPart")
    private fun _setErasedPart(part: Double) = ru.alneria.sdk.NativeEngine.set(this, "erasedPart", part)

    /**
     * Assigning null passes null through to the native setter.
     */
    var dashedPolylineOptions: DashedPolylineOptions?
        get() = _dashedPolylineOptions()
        set(options) = _setDashedPolylineOptions(options)

    private fun _dashedPolylineOptions(): DashedPolylineOptions? = ru.alneria.sdk.NativeEngine.get(this, "dashedPolylineOptions")

    private fun _setDashedPolylineOptions(options: DashedPolylineOptions?) = ru.alneria.sdk.NativeEngine.set(this, "dashedPolylineOptions", options)

    /**
     * Assigning null passes null through to the native setter, the same as dashedPolylineOptions.
     */
    var gradientPolylineOptions: GradientPolylineOptions?
        get() = _gradientPolylineOptions()
        set(options) = _setGradientPolylineOptions(options)

    private fun _gradientPolylineOptions(): GradientPolylineOptions? = ru.alneria.sdk.NativeEngine.get(this, "gradientPolylineOptions")

    private fun _setGradientPolylineOptions(options: GradientPolylineOptions?) = ru.alneria.sdk.NativeEngine.set(this, "gradientPolylineOptions", options)

    companion object {
        @JvmStatic
        private fun _constructor(options: PolylineOptions): Long = ru.alneria.sdk.NativeEngine.create(options)
    }
}
