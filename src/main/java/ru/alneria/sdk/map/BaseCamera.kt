package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.Geometry

/** Base camera logic */
public open class BaseCamera(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * Every public property below calls one of these native functions on each access. No value is
     * cached on the Kotlin side, so two reads may differ.
     */
    private external fun _deviceDensity(): DeviceDensity

    private external fun _deviceDensityChannel(): StatefulChannel<DeviceDensity>

    private external fun _devicePpi(): DevicePpi

    private external fun _devicePpiChannel(): StatefulChannel<DevicePpi>

    private external fun _maxTiltRestriction(): StyleZoomToTiltRelation?

    private external fun _maxTiltRestrictionChannel(): StatefulChannel<StyleZoomToTiltRelation>

    private external fun _padding(): Padding

    private external fun _paddingChannel(): StatefulChannel<Padding>

    private external fun _position(): CameraPosition

    private external fun _positionChannel(): StatefulChannel<CameraPosition>

    private external fun _positionPoint(): CameraPositionPoint

    private external fun _positionPointChannel(): StatefulChannel<CameraPositionPoint>

    private external fun _projection(): Projection

    private external fun _setMaxTiltRestriction(maxTiltRestriction: StyleZoomToTiltRelation?)

    private external fun _setPadding(padding: Padding)

    private external fun _setPosition(position: CameraPosition)

    private external fun _setPositionPoint(positionPoint: CameraPositionPoint)

    private external fun _setSize(size: ScreenSize)

    private external fun _setViewPoint(viewPoint: CameraViewPoint?)

    private external fun _setViewportRestriction(viewportRestriction: GeoRect?)

    private external fun _setZoomRestrictions(zoomRestrictions: CameraZoomRestrictions)

    private external fun _size(): ScreenSize

    private external fun _sizeChannel(): StatefulChannel<ScreenSize>

    private external fun _viewPoint(): CameraViewPoint?

    private external fun _viewportRestriction(): GeoRect?

    private external fun _viewportRestrictionChannel(): StatefulChannel<GeoRect>

    private external fun _visibleArea(): Geometry

    private external fun _visibleRect(): GeoRect

    private external fun _visibleRectChannel(): StatefulChannel<GeoRect>

    private external fun _zoomRestrictions(): CameraZoomRestrictions

    private external fun _zoomRestrictionsChannel(): StatefulChannel<CameraZoomRestrictions>

    /**
     * Read-only here. The density changes only through setDevicePpi, together with the PPI.
     */
    public val deviceDensity: DeviceDensity
        get() {
            return _deviceDensity()
        }

    public val deviceDensityChannel: StatefulChannel<DeviceDensity>
        get() {
            return _deviceDensityChannel()
        }

    /**
     * Internal and read-only. PPI is changed only through setDevicePpi, which sets it together
     * with the drawing density.
     */
    internal val devicePpi: DevicePpi
        get() {
            return _devicePpi()
        }

    internal val devicePpiChannel: StatefulChannel<DevicePpi>
        get() {
            return _devicePpiChannel()
        }

    /**
     * Accepts null, which is forwarded unchanged to the native setter. The channel's element type
     * is non-null, so check getter results for null separately.
     */
    public var maxTiltRestriction: StyleZoomToTiltRelation?
        get() {
            return _maxTiltRestriction()
        }
        set(maxTiltRestriction) {
            _setMaxTiltRestriction(maxTiltRestriction)
        }

    public val maxTiltRestrictionChannel: StatefulChannel<StyleZoomToTiltRelation>
        get() {
            return _maxTiltRestrictionChannel()
        }

    /**
     * The field defines the border of the working window of the map.
     */
    public var padding: Padding
        get() {
            return _padding()
        }
        set(padding) {
            _setPadding(padding)
        }

    public val paddingChannel: StatefulChannel<Padding>
        get() {
            return _paddingChannel()
        }

    /**
     * The geographical position of the camera.
     */
    public var position: CameraPosition
        get() {
            return _position()
        }
        set(position) {
            _setPosition(position)
        }

    public val positionChannel: StatefulChannel<CameraPosition>
        get() {
            return _positionChannel()
        }

    /**
     * The field defines the point of location of the camera with the help of an anchor point on the screen.
     */
    public var positionPoint: CameraPositionPoint
        get() {
            return _positionPoint()
        }
        set(positionPoint) {
            _setPositionPoint(positionPoint)
        }

    public val positionPointChannel: StatefulChannel<CameraPositionPoint>
        get() {
            return _positionPointChannel()
        }

    /**
     * Возвращает параметры проекции, используемые камерой.
     */
    public val projection: Projection
        get() {
            return _projection()
        }

    /**
     * The field defines the current screen size of the display window associated with the camera.
     */
    public var size: ScreenSize
        get() {
            return _size()
        }
        /**
         * The setter is internal, so code outside this module can read the size but never assign
         * it.
         */
        internal set(size) {
            _setSize(size)
        }

    public val sizeChannel: StatefulChannel<ScreenSize>
        get() {
            return _sizeChannel()
        }

    /** The field defines the point of location of the camera using the view point. */
    public var viewPoint: CameraViewPoint?
        get() {
            return _viewPoint()
        }
        set(viewPoint) {
            _setViewPoint(viewPoint)
        }

    /**
     * Null is passed straight to native code, the same way as for maxTiltRestriction.
     */
    public var viewportRestriction: GeoRect?
        get() {
            return _viewportRestriction()
        }
        set(viewportRestriction) {
            _setViewportRestriction(viewportRestriction)
        }

    public val viewportRestrictionChannel: StatefulChannel<GeoRect>
        get() {
            return _viewportRestrictionChannel()
        }

    /** Camera viewport geometry. */
    public val visibleArea: Geometry
        get() {
            return _visibleArea()
        }

    /** Camera viewport rectangle in geographic coordinates */
    public val visibleRect: GeoRect
        get() {
            return _visibleRect()
        }

    public val visibleRectChannel: StatefulChannel<GeoRect>
        get() {
            return _visibleRectChannel()
        }

    /** The field defines the minimum and maximum values for camera zoom. */
    public var zoomRestrictions: CameraZoomRestrictions
        get() {
            return _zoomRestrictions()
        }
        set(zoomRestrictions) {
            _setZoomRestrictions(zoomRestrictions)
        }

    public val zoomRestrictionsChannel: StatefulChannel<CameraZoomRestrictions>
        get() {
            return _zoomRestrictionsChannel()
        }

    /** Sets position from CameraPositionChange. */
    public external fun changePosition(positionChange: CameraPositionChange)

    /**
     * The JVM name is clone_2, so Java callers and native bindings must use that name, not clone.
     */
    @JvmName("clone_2")
    public external fun clone(): BaseCamera

    /**
     * Установка плотности пикселей устройства для камеры.
     * @param devicePpi Плотность пикселей устройства.
     * @param deviceDensity Плотность, используемая для рисования.
     */
    @JvmName("\$setDevicePpi")
    public external fun setDevicePpi(devicePpi: DevicePpi, deviceDensity: DeviceDensity)

    public companion object {
    }
}
