/*
 * Exposes a map circle whose properties all live in native code: each getter and setter forwards
 * to NativeEngine with this object and a fixed property key, so nothing is cached on the Kotlin
 * side. A circle comes either from an existing native handle or from CircleOptions, which
 * NativeEngine turns into a new handle before the superclass receives it.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Meter
import ru.alneria.sdk.coordinates.GeoPoint

public class Circle internal constructor(nativePtr: NativeHandle) : SimpleMapObject(nativePtr) {

    /**
     * The options go to NativeEngine whole, including visible, userData, zIndex and levelId, which
     * this class has no property for.
     */
    public constructor(options: CircleOptions) : this(_constructor(options))

    /**
     * Circle center.
     */
    public var position: GeoPoint
        get() = _position()
        set(value) = _setPosition(value)

    /**
     * Circle radius.
     */
    public var radius: Meter
        get() = _radius()
        set(value) = _setRadius(value)

    /**
     * Circle color.
     */
    public var color: Color
        get() = _color()
        set(value) = _setColor(value)

    /**
     * Circle stroke width.
     */
    public var strokeWidth: LogicalPixel
        get() = _strokeWidth()
        set(value) = _setStrokeWidth(value)

    /**
     * Specifies the stroke color.
     */
    public var strokeColor: Color
        get() = _strokeColor()
        set(value) = _setStrokeColor(value)

    /**
     * Options responsible for dashed circle rendering.
     */
    public var dashedStrokeOptions: DashedStrokeCircleOptions?
        get() = _dashedStrokeOptions()
        set(value) = _setDashedStrokeOptions(value)

    /**
     * Lives in the companion because the handle must exist before any instance does, as a
     * delegating constructor requires.
     */
    private companion object {
        @JvmStatic
        fun _constructor(options: CircleOptions): NativeHandle = ru.alneria.sdk.NativeEngine.create(options)
    }

    /**
     * Each getter/setter pair must use the same key string; a mismatch would read one property and
     * write another.
     */
    private fun _position(): GeoPoint = ru.alneria.sdk.NativeEngine.get(this, "position")
    private fun _setPosition(position: GeoPoint) = ru.alneria.sdk.NativeEngine.set(this, "position", position)

    private fun _radius(): Meter = ru.alneria.sdk.NativeEngine.get(this, "radius")
    private fun _setRadius(radius: Meter) = ru.alneria.sdk.NativeEngine.set(this, "radius", radius)

    private fun _color(): Color = ru.alneria.sdk.NativeEngine.get(this, "color")
    private fun _setColor(color: Color) = ru.alneria.sdk.NativeEngine.set(this, "color", color)

    private fun _strokeWidth(): LogicalPixel = ru.alneria.sdk.NativeEngine.get(this, "strokeWidth")
    private fun _setStrokeWidth(width: LogicalPixel) = ru.alneria.sdk.NativeEngine.set(this, "strokeWidth", width)

    private fun _strokeColor(): Color = ru.alneria.sdk.NativeEngine.get(this, "strokeColor")
    private fun _setStrokeColor(color: Color) = ru.alneria.sdk.NativeEngine.set(this, "strokeColor", color)

    /**
     * Null passes through to NativeEngine unchanged in both directions; it is not replaced by a
     * default.
     */
    private fun _dashedStrokeOptions(): DashedStrokeCircleOptions? = ru.alneria.sdk.NativeEngine.get(this, "dashedStrokeOptions")
    private fun _setDashedStrokeOptions(options: DashedStrokeCircleOptions?) = ru.alneria.sdk.NativeEngine.set(this, "dashedStrokeOptions", options)
}
