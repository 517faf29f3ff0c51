/*
 * Wraps a native camera handle: most properties are a private helper pair that reads or writes one
 * string key through NativeEngine, plus a StatefulChannel on the same key for observing updates.
 * Nothing is cached in Kotlin, so each getter call reaches the native side. Projection and
 * visibleArea instead come from dedicated NativeEngine calls and are wrapped in fresh Kotlin
 * objects per read. Outside the module, size is read-only, and devicePpi with deviceDensity is
 * written only as a pair through setDevicePpi, which sets devicePpi before deviceDensity.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.Geometry

/** Base camera logic */
public open class BaseCamera(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * Read-only through this class; its only writer here is setDevicePpi, which updates it after
     * devicePpi.
     */
    private fun _deviceDensity(): DeviceDensity = ru.alneria.sdk.NativeEngine.get(this, "deviceDensity")

    private fun _deviceDensityChannel(): StatefulChannel<DeviceDensity> = ru.alneria.sdk.NativeEngine.channel(this, "deviceDensity")

    /**
     * Backs the internal devicePpi property, so only module code can read it directly.
     */
    private fun _devicePpi(): DevicePpi = ru.alneria.sdk.NativeEngine.get(this, "devicePpi")

    private fun _devicePpiChannel(): StatefulChannel<DevicePpi> = ru.alneria.sdk.NativeEngine.channel(this, "devicePpi")

    /**
     * Nullable read, whereas the matching channel is declared with a non-null element type.
     */
    private fun _maxTiltRestriction(): StyleZoomToTiltRelation? = ru.alneria.sdk.NativeEngine.get(this, "maxTiltRestriction")

    private fun _maxTiltRestrictionChannel(): StatefulChannel<StyleZoomToTiltRelation> = ru.alneria.sdk.NativeEngine.channel(this, "maxTiltRestriction")

    private fun _padding(): Padding = ru.alneria.sdk.NativeEngine.get(this, "padding")

    private fun _paddingChannel(): StatefulChannel<Padding> = ru.alneria.sdk.NativeEngine.channel(this, "padding")

    private fun _position(): CameraPosition = ru.alneria.sdk.NativeEngine.get(this, "position")

    private fun _positionChannel(): StatefulChannel<CameraPosition> = ru.alneria.sdk.NativeEngine.channel(this, "position")

    /**
     * positionPoint is stored under its own key, separate from position, and has its own setter
     * and channel.
     */
    private fun _positionPoint(): CameraPositionPoint = ru.alneria.sdk.NativeEngine.get(this, "positionPoint")

    private fun _positionPointChannel(): StatefulChannel<CameraPositionPoint> = ru.alneria.sdk.NativeEngine.channel(this, "positionPoint")

    /**
     * Not a keyed lookup: wraps the NativeEngine.projection result in a new Projection on every
     * call, so repeated reads yield distinct wrapper objects.
     */
    private fun _projection(): Projection = Projection(ru.alneria.sdk.NativeEngine.projection(this))

    /**
     * Null is passed through unchanged, so assigning null to maxTiltRestriction writes null under
     * its key.
     */
    private fun _setMaxTiltRestriction(maxTiltRestriction: StyleZoomToTiltRelation?) = ru.alneria.sdk.NativeEngine.set(this, "maxTiltRestriction", maxTiltRestriction)

    private fun _setPadding(padding: Padding) = ru.alneria.sdk.NativeEngine.set(this, "padding", padding)

    private fun _setPosition(position: CameraPosition) = ru.alneria.sdk.NativeEngine.set(this, "position", position)

    private fun _setPositionPoint(positionPoint: CameraPositionPoint) = ru.alneria.sdk.NativeEngine.set(this, "positionPoint", positionPoint)

    /**
     * Called only from the internal setter of size, so it is unreachable from outside the module.
     */
    private fun _setSize(size: ScreenSize) = ru.alneria.sdk.NativeEngine.set(this, "size", size)

    /**
     * Accepts null and forwards it to the viewPoint key unchanged.
     */
    private fun _setViewPoint(viewPoint: CameraViewPoint?) = ru.alneria.sdk.NativeEngine.set(this, "viewPoint", viewPoint)

    /**
     * Null is forwarded as the new viewportRestriction value.
     */
    private fun _setViewportRestriction(viewportRestriction: GeoRect?) = ru.alneria.sdk.NativeEngine.set(this, "viewportRestriction", viewportRestriction)

    private fun _setZoomRestrictions(zoomRestrictions: CameraZoomRestrictions) = ru.alneria.sdk.NativeEngine.set(this, "zoomRestrictions", zoomRestrictions)

    private fun _size(): ScreenSize = ru.alneria.sdk.NativeEngine.get(this, "size")

    private fun _sizeChannel(): StatefulChannel<ScreenSize> = ru.alneria.sdk.NativeEngine.channel(this, "size")

    /**
     * viewPoint has a getter and setter here but no channel accessor, so its changes cannot be
     * observed through this class.
     */
    private fun _viewPoint(): CameraViewPoint? = ru.alneria.sdk.NativeEngine.get(this, "viewPoint")

    private fun _viewportRestriction(): GeoRect? = ru.alneria.sdk.NativeEngine.get(this, "viewportRestriction")

    private fun _viewportRestrictionChannel(): StatefulChannel<GeoRect> = ru.alneria.sdk.NativeEngine.channel(this, "viewportRestriction")

    /**
     * Builds a fresh PolygonGeometry around the NativeEngine.visibleArea result on each call and
     * exposes it as the general Geometry type.
     */
    private fun _visibleArea(): Geometry = ru.alneria.sdk.geometry.PolygonGeometry(ru.alneria.sdk.NativeEngine.visibleArea(this))

    /**
     * Keyed read with a channel but no setter helper, so visibleRect is read-only.
     */
    private fun _visibleRect(): GeoRect = ru.alneria.sdk.NativeEngine.get(this, "visibleRect")

    private fun _visibleRectChannel(): StatefulChannel<GeoRect> = ru.alneria.sdk.NativeEngine.channel(this, "visibleRect")

    private fun _zoomRestrictions(): CameraZoomRestrictions = ru.alneria.sdk.NativeEngine.get(this, "zoomRestrictions")

    private fun _zoomRestrictionsChannel(): StatefulChannel<CameraZoomRestrictions> = ru.alneria.sdk.NativeEngine.channel(this, "zoomRestrictions")

    public val deviceDensity: DeviceDensity
        get() {
            return _deviceDensity()
        }

    public val deviceDensityChannel: StatefulChannel<DeviceDensity>
        get() {
            return _deviceDensityChannel()
        }

    /**
     * Internal, while setDevicePpi, which writes this value, stays public.
     */
    internal val devicePpi: DevicePpi
        get() {
            return _devicePpi()
        }

    internal val devicePpiChannel: StatefulChannel<DevicePpi>
        get() {
            return _devicePpiChannel()
        }

    public var maxTiltRestriction: StyleZoomToTiltRelation?
        get() {
            return _maxTiltRestriction()
        }
        set(maxTiltRestriction) {
            // Forwards the assigned value, null included, to the native side.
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
            // Returns whatever the native key holds at call time; no Kotlin copy is kept between
            // reads.
            return _position()
        }
        set(position) {
            // Replaces the whole CameraPosition in one write; changePosition is the route for
            // applying a CameraPositionChange instead.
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
            // Writes through the positionPoint key, independent of the position setter.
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
         * Internal setter: callers outside the module can read size and observe sizeChannel but
         * cannot assign it.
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
            // Each read builds a new geometry object, so read it once into a local when it is
            // needed several times.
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
            // Writes the whole CameraZoomRestrictions value in one native set call.
            _setZoomRestrictions(zoomRestrictions)
        }

    public val zoomRestrictionsChannel: StatefulChannel<CameraZoomRestrictions>
        get() {
            return _zoomRestrictionsChannel()
        }

    /** Sets position from CameraPositionChange. */
    public external fun changePosition(positionChange: CameraPositionChange)

    /**
     * The JVM method and its native binding use the name clone_2, which is also the name Java
     * callers see.
     */
    @JvmName("clone_2")
    public external fun clone(): BaseCamera

    /**
     * Установка плотности пикселей устройства для камеры.
     * @param devicePpi Плотность пикселей устройства.
     * @param deviceDensity Плотность, используемая для рисования.
     */
    @JvmName("\$setDevicePpi")
    public fun setDevicePpi(devicePpi: DevicePpi, deviceDensity: DeviceDensity) = ru.alneria.sdk.NativeEngine.set(this, "devicePpi", devicePpi).also { ru.alneria.sdk.NativeEngine.set(this, "deviceDensity", deviceDensity) }

    public companion object {
    }
}
