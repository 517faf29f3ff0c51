// Stand-in for the map SDK's native engine and renderer (the native library that DGis.initialize
// loads is not shipped, and a renderer is not rebuilt). The SDK's Kotlin wrappers call it where they
// called their native methods. Each handle names one engine object whose properties are kept here,
// so what the app sets on map objects, the camera and the map reads back and feeds its map logic;
// nothing is drawn.
package ru.alneria.sdk

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.*

internal object NativeEngine {
    private val nextHandle = AtomicLong(1)
    private val objects = ConcurrentHashMap<Long, MutableMap<String, Any?>>()
    private var loaded = false
    private val nativePtrField = NativeObject::class.java.getDeclaredField("nativePtr").apply { isAccessible = true }

    /** Runs what loading the native library runs: the wrappers' cleaner is set up once. */
    @Synchronized
    fun load() {
        if (!loaded) {
            loaded = true
            NativeObject::class.java.getDeclaredMethod("initCleaner").apply { isAccessible = true }.invoke(null)
        }
    }

    /** A new engine object with the given properties. */
    fun create(vararg properties: Pair<String, Any?>): Long {
        val handle = nextHandle.getAndIncrement()
        objects[handle] = java.util.Collections.synchronizedMap(hashMapOf(*properties))
        return handle
    }

    /** A new engine object whose properties are the fields of an options value (MarkerOptions ...). */
    fun create(options: Any): Long = create(*fields(options))

    private fun fields(options: Any): Array<Pair<String, Any?>> = options.javaClass.declaredFields
        .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }
        .map { it.isAccessible = true; it.name to it.get(options) }
        .toTypedArray()

    fun handle(wrapper: NativeObject): Long = nativePtrField.getLong(wrapper)

    private fun properties(wrapper: NativeObject): MutableMap<String, Any?> =
        objects[handle(wrapper)] ?: throw IllegalStateException("closed or unknown native object")

    @Suppress("UNCHECKED_CAST")
    fun <T> get(wrapper: NativeObject, key: String): T = properties(wrapper)[key] as T

    @Suppress("UNCHECKED_CAST")
    fun <T> get(wrapper: NativeObject, key: String, default: () -> T): T =
        properties(wrapper).getOrPut(key, default) as T

    /** Sets a property; a channel made for it by [channel] gets the new value. */
    fun set(wrapper: NativeObject, key: String, value: Any?) {
        val properties = properties(wrapper)
        properties[key] = value
        if (properties["isCamera"] == true && key in setOf("position", "size", "deviceDensity")) updateVisibleRect(properties)
        @Suppress("UNCHECKED_CAST")
        (properties["$key#channel"] as MutableStatefulChannel<Any?>?)?.value = value
    }

    /** The channel of a property: it holds the current value and gets each later one. */
    @Suppress("UNCHECKED_CAST")
    fun <T> channel(wrapper: NativeObject, key: String): StatefulChannel<T> {
        val properties = properties(wrapper)
        return properties.getOrPut("$key#channel") { MutableStatefulChannelImpl(properties[key]) } as StatefulChannel<T>
    }

    /** The engine object that [wrapper] owns under [key] (a map's camera ...), made on first use. */
    fun child(wrapper: NativeObject, key: String, vararg properties: Pair<String, Any?>): Long =
        get(wrapper, "$key#handle") { create(*properties) }

    /** A clone names the same engine object. */
    fun clone(handle: Long): Long = handle

    fun close(handle: Long) {}

    fun value(handle: Long): Long = handle

    /** The smallest rectangle around an object's points (marker position, polyline points, polygon contours). */
    fun bounds(wrapper: NativeObject): GeoRect {
        val properties = properties(wrapper)
        val points = mutableListOf<GeoPoint>()
        when (val position = properties["position"]) {
            is GeoPoint -> points += position
            is GeoPointWithElevation -> points += GeoPoint(position.latitude, position.longitude)
        }
        (properties["points"] as List<*>?)?.filterIsInstance<GeoPoint>()?.let { points += it }
        (properties["contours"] as List<*>?)?.forEach { contour -> (contour as List<*>).filterIsInstance<GeoPoint>().let { points += it } }
        (properties["geometry"] as NativeObject?)?.let { geometry -> parts(geometry).forEach { points += it.points } }
        if (points.isEmpty()) return GeoRect(GeoPoint(0.0, 0.0), GeoPoint(0.0, 0.0))
        return GeoRect(
            GeoPoint(points.minOf { it.latitude.value }, points.minOf { it.longitude.value }),
            GeoPoint(points.maxOf { it.latitude.value }, points.maxOf { it.longitude.value }),
        )
    }

    /** The objects of a manager that show at a camera position: none while the manager is hidden, else its visible ones. */
    fun visibleObjects(manager: MapObjectManager, position: CameraPosition): List<MapObject> {
        if (!manager.isVisible) return emptyList()
        return cluster(properties(manager), get<List<SimpleMapObject>?>(manager, "objects").orEmpty().filter { it.isVisible }, position)
    }

    /**
     * A clustering manager's objects at a camera position: between its minimum and maximum zoom,
     * markers closer than its distance (logical pixels, Web Mercator) join one cluster, which its
     * renderer dresses; single markers and other objects show as they are.
     */
    private fun cluster(manager: kotlin.collections.Map<String, Any?>, items: List<SimpleMapObject>, position: CameraPosition): List<MapObject> {
        val renderer = manager["clusterRenderer"] as SimpleClusterRenderer? ?: return items
        val zoom = position.zoom.value
        if (zoom < (manager["minZoom"] as Zoom).value || zoom >= (manager["maxZoom"] as Zoom).value) return items
        val reach = (manager["logicalPixel"] as LogicalPixel).value.toDouble()
        val worldSize = 256.0 * Math.pow(2.0, zoom.toDouble())
        fun pixel(p: GeoPointWithElevation) = Pair(
            (p.longitude.value + 180.0) / 360.0 * worldSize,
            Math.sin(Math.toRadians(p.latitude.value)).let { (0.5 - Math.log((1 + it) / (1 - it)) / (4 * Math.PI)) * worldSize },
        )
        val groups = mutableListOf<Pair<Pair<Double, Double>, MutableList<SimpleMapObject>>>()
        val result = mutableListOf<MapObject>()
        items.forEach { item ->
            val point = properties(item)["position"] as? GeoPointWithElevation
            if (point == null) { result += item; return@forEach }
            val at = pixel(point)
            val group = groups.firstOrNull { Math.hypot(it.first.first - at.first, it.first.second - at.second) < reach }
            if (group != null) group.second += item else groups += at to mutableListOf(item)
        }
        groups.forEach { (_, members) ->
            if (members.size == 1) { result += members[0]; return@forEach }
            val points = members.map { properties(it)["position"] as GeoPointWithElevation }
            val cluster = SimpleClusterObject(create(
                "objects" to members.toList(), "objectCount" to members.size,
                "position" to GeoPointWithElevation(points.sumOf { it.latitude.value } / points.size, points.sumOf { it.longitude.value } / points.size),
            ))
            objects.getValue(handle(cluster)).putAll(fields(renderer.renderCluster(cluster)))
            result += cluster
        }
        return result
    }

    /** A channel of events (taps, drags ...): subscribers get only the values sent after they connect. */
    @Suppress("UNCHECKED_CAST")
    fun <T> events(wrapper: NativeObject, key: String): MutableChannel<T> =
        get(wrapper, "$key#events") { MutableChannelImpl<T>() }

    /** A map made by a MapBuilder: the builder's settings, and the defaults of a new map. */
    fun createMap(builder: MapBuilder): Long {
        val settings = HashMap(properties(builder))
        val map = create(
            "interactive" to true, "hideCopyright" to false, "productType" to ProductType.DGIS,
            "mapVisibilityState" to MapVisibilityState.HIDDEN, "fontIconSizeMultiplier" to 1f,
            "dataLoadingState" to MapDataLoadingState.LOADED, "sources" to emptyList<Source>(),
        )
        objects.getValue(map).putAll(settings.filterValues { it != null })
        @Suppress("UNCHECKED_CAST")
        val attributes = (settings["attributes"] as kotlin.collections.Map<String, Any?>?).orEmpty()
        objects.getValue(map)["attributes#handle"] = create(*attributes.toList().toTypedArray())
        return map
    }

    /** The camera of a map: the map's start position, and what the view sets later. */
    fun camera(map: NativeObject): Long = get(map, "camera#handle") {
        val properties = properties(map)
        create(
            "isCamera" to true,
            "position" to (properties["position"] ?: CameraPosition(GeoPoint(0.0, 0.0), Zoom(0f))),
            "size" to (properties["size"] ?: ScreenSize()),
            "padding" to Padding(), "positionPoint" to (properties["positionPoint"] ?: CameraPositionPoint()),
            "devicePpi" to (properties["devicePpi"] ?: DevicePpi(160f)),
            "deviceDensity" to (properties["deviceDensity"] ?: DeviceDensity(1f)),
            "zoomRestrictions" to (properties["zoomRestrictions"] ?: CameraZoomRestrictions()),
            "state" to CameraState.FREE,
        ).also { updateVisibleRect(objects.getValue(it)) }
    }

    /**
     * The part of the world that a camera shows (Web Mercator, 256 logical pixels a tile): it
     * follows the camera's position, size and device density.
     */
    private fun updateVisibleRect(camera: MutableMap<String, Any?>) {
        val position = camera["position"] as CameraPosition
        val size = camera["size"] as ScreenSize
        val density = (camera["deviceDensity"] as DeviceDensity).value.takeIf { it > 0f } ?: 1f
        val worldSize = 256.0 * Math.pow(2.0, position.zoom.value.toDouble())
        val halfWidth = size.width / density / 2.0
        val halfHeight = size.height / density / 2.0
        val centerX = (position.point.longitude.value + 180.0) / 360.0 * worldSize
        val sinLat = Math.sin(Math.toRadians(position.point.latitude.value))
        val centerY = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize
        fun longitude(x: Double) = (x / worldSize * 360.0 - 180.0).coerceIn(-180.0, 180.0)
        fun latitude(y: Double) = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))))
        val rect = GeoRect(
            GeoPoint(latitude(centerY + halfHeight), longitude(centerX - halfWidth)),
            GeoPoint(latitude(centerY - halfHeight), longitude(centerX + halfWidth)),
        )
        camera["visibleRect"] = rect
        @Suppress("UNCHECKED_CAST")
        (camera["visibleRect#channel"] as MutableStatefulChannel<Any?>?)?.value = rect
    }

    /** A camera move: the camera flies, takes the new position and is free again; nothing animates. */
    fun move(camera: NativeObject, position: CameraPosition): Future<CameraAnimatedMoveResult> {
        set(camera, "state", CameraState.FLY)
        set(camera, "position", position)
        set(camera, "state", CameraState.FREE)
        return ReadyFuture(CameraAnimatedMoveResult.FINISHED)
    }

    /** The gesture manager of a recogniser: all gestures on, default settings. */
    fun gestureManager(recognizer: NativeObject): Long = child(
        recognizer, "gestureManager",
        "enabledGestures" to java.util.EnumSet.allOf(Gesture::class.java),
        "rotationSettings" to RotationSettings(), "scalingSettings" to ScalingSettings(),
        "multitouchShiftSettings" to MultiTouchShiftSettings(), "tiltSettings" to TiltSettings(),
    )

    private class TouchPoint(val id: Int, val state: Int, val x: Float, val y: Float)
    private class Touch(val x: Float, val y: Float, val time: Long)

    fun addTouchPoint(recognizer: NativeObject, id: Int, state: Int, x: Float, y: Float) {
        get<MutableList<TouchPoint>>(recognizer, "touchPoints") { mutableListOf() }.add(TouchPoint(id, state, x, y))
    }

    /**
     * Recognises a tap (up within 10 px and 500 ms of the down) and a long touch (held longer) of one
     * pointer, and sends them to the recogniser's channels.
     */
    fun processTouchEvent(recognizer: NativeObject, timestamp: Long): Boolean {
        val points = get<MutableList<TouchPoint>?>(recognizer, "touchPoints").orEmpty().toList()
        set(recognizer, "touchPoints", null)
        val point = points.singleOrNull() ?: return set(recognizer, "touch", null).let { points.isNotEmpty() }
        when (point.state) {
            android.view.MotionEvent.ACTION_DOWN -> set(recognizer, "touch", Touch(point.x, point.y, timestamp))
            android.view.MotionEvent.ACTION_UP -> {
                val down = get<Touch?>(recognizer, "touch") ?: return false
                set(recognizer, "touch", null)
                if (Math.hypot((point.x - down.x).toDouble(), (point.y - down.y).toDouble()) <= 10.0) {
                    val key = if (timestamp - down.time < 500) "tap" else "longTouch"
                    events<ScreenPoint>(recognizer, key).send(ScreenPoint(point.x, point.y))
                }
            }
        }
        return true
    }

    private const val EARTH_RADIUS = 6371008.8

    /** A point is valid with its latitude in [-90, 90] and its longitude in [-180, 180]. */
    fun isValid(point: GeoPoint): Boolean =
        point.latitude.value in -90.0..90.0 && point.longitude.value in -180.0..180.0

    /** Great-circle distance in metres (haversine). */
    fun distance(from: GeoPoint, to: GeoPoint): Double {
        val lat1 = Math.toRadians(from.latitude.value)
        val lat2 = Math.toRadians(to.latitude.value)
        val dLat = lat2 - lat1
        val dLon = Math.toRadians(to.longitude.value - from.longitude.value)
        val a = Math.sin(dLat / 2).let { it * it } + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2).let { it * it }
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a.coerceIn(0.0, 1.0)))
    }

    /** Initial bearing from one point to another, degrees clockwise from north in [0, 360). */
    fun bearing(from: GeoPoint, to: GeoPoint): Bearing {
        val lat1 = Math.toRadians(from.latitude.value)
        val lat2 = Math.toRadians(to.latitude.value)
        val dLon = Math.toRadians(to.longitude.value - from.longitude.value)
        val y = Math.sin(dLon) * Math.cos(lat2)
        val x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon)
        return Bearing((Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0)
    }

    /** The point at a distance in metres along a bearing. */
    fun move(point: GeoPoint, bearing: Bearing, distance: Double): GeoPoint {
        val angle = distance / EARTH_RADIUS
        val course = Math.toRadians(bearing.value)
        val lat1 = Math.toRadians(point.latitude.value)
        val lon1 = Math.toRadians(point.longitude.value)
        val lat2 = Math.asin(Math.sin(lat1) * Math.cos(angle) + Math.cos(lat1) * Math.sin(angle) * Math.cos(course))
        val lon2 = lon1 + Math.atan2(Math.sin(course) * Math.sin(angle) * Math.cos(lat1), Math.cos(angle) - Math.sin(lat1) * Math.sin(lat2))
        return GeoPoint(Math.toDegrees(lat2), (Math.toDegrees(lon2) + 540.0) % 360.0 - 180.0)
    }

    fun contains(rect: GeoRect, point: GeoPoint): Boolean =
        point.latitude.value in rect.southWestPoint.latitude.value..rect.northEastPoint.latitude.value &&
            point.longitude.value in rect.southWestPoint.longitude.value..rect.northEastPoint.longitude.value

    fun expand(rect: GeoRect, point: GeoPoint): GeoRect = GeoRect(
        GeoPoint(minOf(rect.southWestPoint.latitude.value, point.latitude.value), minOf(rect.southWestPoint.longitude.value, point.longitude.value)),
        GeoPoint(maxOf(rect.northEastPoint.latitude.value, point.latitude.value), maxOf(rect.northEastPoint.longitude.value, point.longitude.value)),
    )

    fun intersects(a: GeoRect, b: GeoRect): Boolean =
        a.southWestPoint.latitude.value <= b.northEastPoint.latitude.value && b.southWestPoint.latitude.value <= a.northEastPoint.latitude.value &&
            a.southWestPoint.longitude.value <= b.northEastPoint.longitude.value && b.southWestPoint.longitude.value <= a.northEastPoint.longitude.value

    /** An image for map objects, made from what its loader gives. */
    fun createImage(loader: ImageLoader): Long = create("bitmap" to loader.load())

    /**
     * The camera position that shows all the given points in the camera's size less the padding:
     * centred on their rectangle, at the largest zoom (Web Mercator) at which it fits.
     */
    fun calcPosition(camera: BaseCamera, points: List<GeoPoint>, padding: Padding?, tilt: Tilt?, bearing: Bearing?, size: ScreenSize?): CameraPosition {
        val current = camera.position
        if (points.isEmpty()) return current
        val rect = points.drop(1).fold(GeoRect(points[0], points[0])) { r, p -> expand(r, p) }
        val screen = size ?: camera.size
        val pad = padding ?: camera.padding
        val density = camera.deviceDensity.value.takeIf { it > 0f } ?: 1f
        fun mercatorY(lat: Double) = Math.sin(Math.toRadians(lat)).let { 0.5 - Math.log((1 + it) / (1 - it)) / (4 * Math.PI) }
        val spanX = (rect.northEastPoint.longitude.value - rect.southWestPoint.longitude.value) / 360.0
        val spanY = mercatorY(rect.southWestPoint.latitude.value) - mercatorY(rect.northEastPoint.latitude.value)
        val width = (screen.width - pad.left - pad.right) / density
        val height = (screen.height - pad.top - pad.bottom) / density
        val zoomX = if (spanX > 0 && width > 0) Math.log(width / (256.0 * spanX)) / Math.log(2.0) else Double.MAX_VALUE
        val zoomY = if (spanY > 0 && height > 0) Math.log(height / (256.0 * spanY)) / Math.log(2.0) else Double.MAX_VALUE
        val restrictions = camera.zoomRestrictions
        val zoom = minOf(zoomX, zoomY).let { if (it == Double.MAX_VALUE) current.zoom.value.toDouble() else it }
            .coerceIn(restrictions.minZoom.value.toDouble(), restrictions.maxZoom.value.toDouble())
        val center = GeoPoint(
            (rect.southWestPoint.latitude.value + rect.northEastPoint.latitude.value) / 2,
            (rect.southWestPoint.longitude.value + rect.northEastPoint.longitude.value) / 2,
        )
        return CameraPosition(center, Zoom(zoom.toFloat()), tilt ?: current.tilt, bearing ?: current.bearing)
    }

    /** A projection of a camera: it reads the camera's properties when it maps a point. */
    fun projection(camera: NativeObject): Long = create("camera" to handle(camera))

    /** Where a point shows on the screen of a projection's camera, in pixels. */
    fun mapToScreen(projection: NativeObject, point: ru.alneria.sdk.geometry.GeoPointWithElevation): ScreenPoint =
        screenPoint(objects.getValue(properties(projection)["camera"] as Long), GeoPoint(point.latitude, point.longitude))

    /** Where a point shows on a camera's screen, in pixels (Web Mercator, as [updateVisibleRect]). */
    private fun screenPoint(camera: kotlin.collections.Map<String, Any?>, point: GeoPoint): ScreenPoint {
        val position = camera["position"] as CameraPosition
        val size = camera["size"] as ScreenSize
        val density = (camera["deviceDensity"] as DeviceDensity).value.takeIf { it > 0f } ?: 1f
        val worldSize = 256.0 * Math.pow(2.0, position.zoom.value.toDouble())
        fun x(p: GeoPoint) = (p.longitude.value + 180.0) / 360.0 * worldSize
        fun y(p: GeoPoint) = Math.sin(Math.toRadians(p.latitude.value)).let { (0.5 - Math.log((1 + it) / (1 - it)) / (4 * Math.PI)) * worldSize }
        return ScreenPoint(
            (size.width / 2.0 + (x(point) - x(position.point)) * density).toFloat(),
            (size.height / 2.0 + (y(point) - y(position.point)) * density).toFloat(),
        )
    }

    /**
     * The visible objects of the map's managers under a screen point, nearest first: a marker's icon
     * (its bitmap's size around the anchor, or the point itself without an icon) within the radius,
     * or a polygon that holds the point.
     */
    fun renderedObjects(map: ru.alneria.sdk.map.Map, point: ScreenPoint, radius: ScreenDistance): List<RenderedObjectInfo> {
        val camera = objects.getValue(camera(map))
        val density = (camera["deviceDensity"] as DeviceDensity).value.takeIf { it > 0f } ?: 1f
        val reach = radius.value * density
        val mapHandle = handle(map)
        val hits = mutableListOf<Pair<Double, RenderedObjectInfo>>()
        objects.entries.toList().forEach { (managerHandle, manager) ->
            val owner = manager["map"] as? NativeObject ?: return@forEach
            if (handle(owner) != mapHandle || manager["visible"] == false) return@forEach
            val source = Source(managerHandle)
            @Suppress("UNCHECKED_CAST")
            val shown = cluster(manager, (manager["objects"] as List<SimpleMapObject>?).orEmpty().filter { it.isVisible }, camera["position"] as CameraPosition)
            shown.forEach { item ->
                val levelId = (item as? SimpleMapObject)?.levelId
                val properties = properties(item)
                val position = when (val p = properties["position"]) {
                    is GeoPointWithElevation -> p
                    is GeoPoint -> GeoPointWithElevation(p.latitude, p.longitude)
                    else -> null
                }
                if (position != null) {
                    val at = screenPoint(camera, GeoPoint(position.latitude, position.longitude))
                    val bitmap = (properties["icon"] as? NativeObject)?.let { objects[handle(it)]?.get("bitmap") } as android.graphics.Bitmap?
                    val anchor = properties["anchor"] as? Anchor ?: Anchor()
                    val width = bitmap?.width ?: 0
                    val height = bitmap?.height ?: 0
                    val left = at.x - anchor.x * width
                    val top = at.y - anchor.y * height
                    val dx = maxOf(left - point.x, 0f, point.x - (left + width))
                    val dy = maxOf(top - point.y, 0f, point.y - (top + height))
                    val distance = Math.hypot(dx.toDouble(), dy.toDouble())
                    if (distance <= reach) hits += distance to RenderedObjectInfo(at, position, RenderedObject(item, source, levelId))
                }
                @Suppress("UNCHECKED_CAST")
                val contours = properties["contours"] as List<List<GeoPoint>>?
                if (contours != null && contours.firstOrNull()?.let { inside(it.map { p -> screenPoint(camera, p) }, point) } == true) {
                    val geo = contours.first().first()
                    hits += 0.0 to RenderedObjectInfo(point, GeoPointWithElevation(geo.latitude, geo.longitude), RenderedObject(item, source, levelId))
                }
            }
        }
        return hits.sortedBy { it.first }.map { it.second }
    }

    /** Ray casting: whether a point is inside a polygon. */
    private fun inside(polygon: List<ScreenPoint>, point: ScreenPoint): Boolean {
        var inside = false
        var j = polygon.size - 1
        for (i in polygon.indices) {
            val a = polygon[i]
            val b = polygon[j]
            if ((a.y > point.y) != (b.y > point.y) && point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) inside = !inside
            j = i
        }
        return inside
    }

    /** A geometry map object made by a GeometryMapObjectBuilder, with the builder's settings. */
    fun createGeometryObject(builder: NativeObject): Long {
        val settings = HashMap(properties(builder))
        val item = create(*settings.toList().toTypedArray())
        @Suppress("UNCHECKED_CAST")
        val attributes = (settings["attributes"] as kotlin.collections.Map<String, Any?>?).orEmpty()
        objects.getValue(item)["objectAttributes#handle"] = create(*attributes.toList().toTypedArray())
        return item
    }

    /** The area a camera shows, as a polygon of its visible rectangle. */
    fun visibleArea(camera: NativeObject): Long {
        val rect = properties(camera)["visibleRect"] as GeoRect
        val sw = rect.southWestPoint
        val ne = rect.northEastPoint
        return create("contours" to listOf(listOf(sw, GeoPoint(sw.latitude, ne.longitude), ne, GeoPoint(ne.latitude, sw.longitude))))
    }

    private class Part(val points: List<GeoPoint>, val area: Boolean)

    /** The points of a geometry (its elements', a polygon's outer contour, a line's points or a point). */
    fun geometryPoints(geometry: NativeObject): List<GeoPoint> = parts(geometry).flatMap { it.points }

    /** A geometry as points, lines and areas (a polygon's outer contour). */
    private fun parts(geometry: NativeObject): List<Part> {
        val properties = properties(geometry)
        @Suppress("UNCHECKED_CAST")
        return when {
            properties["elements"] != null -> (properties["elements"] as List<NativeObject>).flatMap { parts(it) }
            properties["contours"] != null -> (properties["contours"] as List<List<GeoPoint>>).take(1).map { Part(it, true) }
            properties["points"] != null -> listOf(Part(properties["points"] as List<GeoPoint>, false))
            else -> when (val p = properties["position"]) {
                is GeoPoint -> listOf(Part(listOf(p), false))
                is GeoPointWithElevation -> listOf(Part(listOf(GeoPoint(p.latitude, p.longitude)), false))
                else -> emptyList()
            }
        }
    }

    /** Whether two geometries share a point: a point in an area, crossing edges, an area inside another, or the same point. */
    fun intersects(a: NativeObject, b: NativeObject): Boolean = parts(a).any { x -> parts(b).any { y -> intersects(x, y) } }

    private fun intersects(x: Part, y: Part): Boolean {
        if (y.area && x.points.any { inside(y.points, it) }) return true
        if (x.area && y.points.any { inside(x.points, it) }) return true
        if (x.points.size == 1 && y.points.size == 1) return x.points[0] == y.points[0]
        val ex = edges(x)
        val ey = edges(y)
        return ex.any { (p1, p2) -> ey.any { (q1, q2) -> cross(p1, p2, q1, q2) } }
    }

    private fun edges(part: Part): List<Pair<GeoPoint, GeoPoint>> =
        (if (part.area) part.points + part.points.take(1) else part.points).zipWithNext()

    private fun side(a: GeoPoint, b: GeoPoint, c: GeoPoint): Double =
        (b.longitude.value - a.longitude.value) * (c.latitude.value - a.latitude.value) -
            (b.latitude.value - a.latitude.value) * (c.longitude.value - a.longitude.value)

    private fun cross(p1: GeoPoint, p2: GeoPoint, q1: GeoPoint, q2: GeoPoint): Boolean =
        side(p1, p2, q1) * side(p1, p2, q2) <= 0 && side(q1, q2, p1) * side(q1, q2, p2) <= 0 &&
            maxOf(p1.longitude.value, p2.longitude.value) >= minOf(q1.longitude.value, q2.longitude.value) &&
            maxOf(q1.longitude.value, q2.longitude.value) >= minOf(p1.longitude.value, p2.longitude.value) &&
            maxOf(p1.latitude.value, p2.latitude.value) >= minOf(q1.latitude.value, q2.latitude.value) &&
            maxOf(q1.latitude.value, q2.latitude.value) >= minOf(p1.latitude.value, p2.latitude.value)

    /** Ray casting in degrees: whether a point is inside a ring. */
    private fun inside(ring: List<GeoPoint>, point: GeoPoint): Boolean {
        val x = point.longitude.value
        val y = point.latitude.value
        var inside = false
        var j = ring.size - 1
        for (i in ring.indices) {
            val xi = ring[i].longitude.value
            val yi = ring[i].latitude.value
            val xj = ring[j].longitude.value
            val yj = ring[j].latitude.value
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) inside = !inside
            j = i
        }
        return inside
    }

    /**
     * GeoJSON (a FeatureCollection, a Feature or a bare geometry) as geometry map objects: one per
     * feature, its properties as the object's attributes.
     */
    fun parseGeoJson(text: String): List<GeometryMapObject> {
        val json = org.json.JSONObject(text)
        val features = when (json.optString("type")) {
            "FeatureCollection" -> json.getJSONArray("features").let { array -> List(array.length()) { array.getJSONObject(it) } }
            "Feature" -> listOf(json)
            else -> listOf(org.json.JSONObject().put("geometry", json))
        }
        return features.mapNotNull { feature ->
            val geometry = feature.optJSONObject("geometry")?.let { geometry(it) } ?: return@mapNotNull null
            val builder = GeometryMapObjectBuilder().setGeometry(geometry)
            feature.optJSONObject("properties")?.let { properties ->
                properties.keys().forEach { key -> attribute(properties.get(key))?.let { builder.setObjectAttribute(key, it) } }
            }
            builder.createObject()
        }
    }

    private fun point(array: org.json.JSONArray) = GeoPoint(array.getDouble(1), array.getDouble(0))

    private fun points(array: org.json.JSONArray) = List(array.length()) { point(array.getJSONArray(it)) }

    private fun geometry(json: org.json.JSONObject): ru.alneria.sdk.geometry.Geometry? {
        val coordinates = json.optJSONArray("coordinates")
        fun list(block: (org.json.JSONArray) -> ru.alneria.sdk.geometry.Geometry) =
            ru.alneria.sdk.geometry.ComplexGeometry(create("elements" to List(coordinates!!.length()) { block(coordinates.getJSONArray(it)) }))
        return when (json.optString("type")) {
            "Point" -> ru.alneria.sdk.geometry.PointGeometry(point(coordinates!!))
            "LineString" -> ru.alneria.sdk.geometry.PolylineGeometry(points(coordinates!!))
            "Polygon" -> ru.alneria.sdk.geometry.PolygonGeometry(List(coordinates!!.length()) { points(coordinates.getJSONArray(it)) })
            "MultiPoint" -> list { ru.alneria.sdk.geometry.PointGeometry(point(it)) }
            "MultiLineString" -> list { ru.alneria.sdk.geometry.PolylineGeometry(points(it)) }
            "MultiPolygon" -> list { polygon -> ru.alneria.sdk.geometry.PolygonGeometry(List(polygon.length()) { points(polygon.getJSONArray(it)) }) }
            "GeometryCollection" -> json.getJSONArray("geometries").let { array ->
                ru.alneria.sdk.geometry.ComplexGeometry(create("elements" to List(array.length()) { geometry(array.getJSONObject(it)) }.filterNotNull()))
            }
            else -> null
        }
    }

    private fun attribute(value: Any?): AttributeValue? = when (value) {
        is Boolean -> AttributeValue(value)
        is Int -> AttributeValue(value.toLong())
        is Long -> AttributeValue(value)
        is Number -> AttributeValue(value.toDouble())
        is String -> AttributeValue(value)
        else -> null
    }
}
