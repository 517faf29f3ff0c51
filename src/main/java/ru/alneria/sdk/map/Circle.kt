package ru.alneria.sdk.map

import ru.alneria.sdk.Meter
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Each property below reads or writes the native object on every access, so nothing is cached on
 * the Kotlin side.
 */
public class Circle internal constructor(nativePtr: NativeHandle) : SimpleMapObject(nativePtr) {

    /**
     * The options are consumed once to build the native circle; later edits to that options object
     * do not reach this circle.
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
     * The native factory must be static because it runs before any instance exists.
     */
    private companion object {
        @JvmStatic
        external fun _constructor(options: CircleOptions): NativeHandle
    }

    private external fun _position(): GeoPoint
    private external fun _setPosition(position: GeoPoint)

    private external fun _radius(): Meter
    private external fun _setRadius(radius: Meter)

    private external fun _color(): Color
    private external fun _setColor(color: Color)

    private external fun _strokeWidth(): LogicalPixel
    private external fun _setStrokeWidth(width: LogicalPixel)

    private external fun _strokeColor(): Color
    private external fun _setStrokeColor(color: Color)

    /**
     * Null here means the stroke is solid rather than dashed.
     */
    private external fun _dashedStrokeOptions(): DashedStrokeCircleOptions?
    private external fun _setDashedStrokeOptions(options: DashedStrokeCircleOptions?)
}
