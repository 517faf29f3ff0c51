// Stand-in for the map SDK's map value types, enums and handle classes that the tree uses but does not
// hold. Only the members that the tree's callers use.
package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.Future
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

typealias NativeHandle = Long

data class LogicalPixel(val value: Float)

data class Color(val argb: Int = 0)

data class ScreenPoint(val x: Float = 0f, val y: Float = 0f)

data class ScreenShift(val dx: Float = 0f, val dy: Float = 0f)

data class ScreenDistance(val value: Float)

data class Zoom(val value: Float)

data class Tilt(val value: Float)

data class StyleZoom(val value: Float)

data class ZIndex(val value: Int)

data class Opacity(val value: Float)

data class MapDirection(val value: Double)

data class Anchor(val x: Float = 0.5f, val y: Float = 0.5f)

data class Padding(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)

data class DevicePpi(val value: Float) {
    constructor(value: Int) : this(value.toFloat())
}

data class DeviceDensity(val value: Float)

data class Fps(val value: Int)

data class MapId(val value: Int)

data class CameraPositionPoint(val x: Float = 0.5f, val y: Float = 0.5f)

data class CameraViewPoint(val x: Float = 0.5f, val y: Float = 0.5f)

data class ModelScale(val value: Float)

data class DashedPolylineOptions(val dashLength: LogicalPixel, val dashSpaceLength: LogicalPixel)

data class DashedStrokeCircleOptions(val dashLength: LogicalPixel, val dashSpaceLength: LogicalPixel)

class AnimationSettings

data class RotationSettings(val enabled: Boolean = true)

data class ScalingSettings(val enabled: Boolean = true)

data class MultiTouchShiftSettings(val enabled: Boolean = true)

data class TiltSettings(val enabled: Boolean = true)

enum class MapVisibilityState { VISIBLE, HIDDEN }

enum class GraphicsPreset { NORMAL }

enum class AnimationMode { NORMAL }

enum class Alignment { BOTTOM_RIGHT }

enum class ProductType { DGIS }

enum class MapRenderMode { SURFACE, TEXTURE }

enum class MapDataLoadingState { LOADED }

enum class CameraState { BUSY, FOLLOW_POSITION, FREE, FLY }

enum class CameraAnimationType { DEFAULT }

enum class CameraAnimatedMoveResult { FINISHED }

enum class Gesture { SHIFT, MULTI_TOUCH_SHIFT, TILT }

enum class RotationCenter { EVENT_CENTER, MAP_POSITION }

enum class ScalingCenter { EVENT_CENTER, MAP_POSITION }

enum class BearingSource { AUTO }

enum class TextPlacement { BOTTOM_CENTER }

enum class TextHorizontalAlignment { AUTO }

enum class ImageFormat

enum class CopyrightInsetsSide(val value: Int) {
    LEFT(1), TOP(2), RIGHT(4), BOTTOM(8);

    companion object {
        fun all(): Int = values().fold(0) { mask, side -> mask or side.value }
    }
}

/** Base of the objects on the map (markers, polylines, clusters ...); userData is the app's own value. */
open class MapObject(nativePtr: Long) : NativeObject(nativePtr) {
    var userData: Any?
        get() = ru.alneria.sdk.NativeEngine.get(this, "userData")
        set(value) = ru.alneria.sdk.NativeEngine.set(this, "userData", value)
}

/** Base of the data sources that feed a map. */
open class Source(nativePtr: Long) : NativeObject(nativePtr)

/** Base of the map events that Map.processEvent takes. */
open class Event(nativePtr: Long) : NativeObject(nativePtr)

open class InputEvent(nativePtr: Long) : Event(nativePtr)

/** Base of the camera follow controllers. */
open class FollowController(nativePtr: Long) : NativeObject(nativePtr)

/** An image for map objects. */
class Image(nativePtr: Long) : NativeObject(nativePtr)

class Style(nativePtr: Long) : NativeObject(nativePtr)

class StyleZoomToTiltRelation(nativePtr: Long) : NativeObject(nativePtr)

/** A camera's projection: where a point shows on the camera's screen, as its position, size and density are now. */
class Projection(nativePtr: Long) : NativeObject(nativePtr) {
    fun mapToScreen(point: ru.alneria.sdk.geometry.GeoPointWithElevation): ScreenPoint? = ru.alneria.sdk.NativeEngine.mapToScreen(this, point)
}

class IndoorManager(nativePtr: Long) : NativeObject(nativePtr)

class ModelData(nativePtr: Long) : NativeObject(nativePtr)

class CameraPositionChange(nativePtr: Long) : NativeObject(nativePtr)

/** The map's camera: its position and state, moved with or without animation. */
class Camera(nativePtr: Long) : BaseCamera(nativePtr) {
    val state: CameraState
        get() = _state()
    val stateChannel: StatefulChannel<CameraState>
        get() = _stateChannel()

    private fun _state(): CameraState = ru.alneria.sdk.NativeEngine.get(this, "state")
    private fun _stateChannel(): StatefulChannel<CameraState> = ru.alneria.sdk.NativeEngine.channel(this, "state")

    fun setSize(size: ScreenSize) {
        this.size = size
    }

    fun move(
        position: CameraPosition,
        time: ru.alneria.sdk.Duration = ru.alneria.sdk.Duration.ofMilliseconds(300),
        animationType: CameraAnimationType = CameraAnimationType.DEFAULT
    ): Future<CameraAnimatedMoveResult> = ru.alneria.sdk.NativeEngine.move(this, position)
}

/** Source of the SDK's own map data. */
class DgisSource(nativePtr: Long) : Source(nativePtr) {
    companion object {
        @JvmStatic
        fun createDgisSource(context: Context): DgisSource = DgisSource(ru.alneria.sdk.NativeEngine.create("context" to context))
    }
}

/** A source of geometry map objects, made by GeometryMapObjectSourceBuilder. */
class GeometryMapObjectSource(nativePtr: Long) : Source(nativePtr) {
    val objects get() = ru.alneria.sdk.NativeEngine.get<MutableList<GeometryMapObject>>(this, "objects") { mutableListOf() }
    fun addObject(item: GeometryMapObject) = addObjects(listOf(item))
    fun removeObjects(objects: List<GeometryMapObject>) { this.objects.removeAll(objects) }
    fun addObjects(objects: List<GeometryMapObject>) { this.objects.addAll(objects) }
}

/** Draws the clusters of a clustering MapObjectManager. */
interface SimpleClusterRenderer {
    fun renderCluster(cluster: SimpleClusterObject): SimpleClusterOptions
}

interface ImageLoader {
    fun load(): android.graphics.Bitmap
}

interface ModelDataLoader {
    fun load(): ByteArray
}

/** Recognises gestures on the map's canvas and sends the resulting events to the map. */
interface MapGestureRecognitionEngine : AutoCloseable {
    fun setMapEventSender(mapEventSender: MapEventSender)
    fun processMotionEvent(event: android.view.MotionEvent): Boolean = false
    fun onDevicePpiChanged(devicePpi: DevicePpi) {}
    fun resetRecognitionState() {}
    override fun close() {}
}

fun imageFromBitmap(context: Context, bitmap: android.graphics.Bitmap): Image =
    createImage(context, object : ImageLoader {
        override fun load() = bitmap
    })

/** A drawable resource's image: a bitmap as decoded, any other drawable (a vector ...) drawn at its own size, as the SDK draws it. */
fun imageFromResource(context: Context, resourceId: Int): Image =
    createImage(context, object : ImageLoader {
        override fun load(): android.graphics.Bitmap = ru.alneria.sdk.globalApplicationContext.resources.let { resources ->
            android.graphics.BitmapFactory.decodeResource(resources, resourceId) ?: resources.getDrawable(resourceId, null).let { drawable ->
                android.graphics.Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, android.graphics.Bitmap.Config.ARGB_8888).also {
                    drawable.setBounds(0, 0, it.width, it.height)
                    drawable.draw(android.graphics.Canvas(it))
                }
            }
        }
    })

enum class MapRotationDirection

enum class MapScalingDirection

enum class MapShiftDirection

enum class GraphicsApi { OPEN_GL }

/** The system font scale that the map applies to its labels and icons. */
internal var Map.systemFontIconSizeMultiplier: Float
    get() = fontIconSizeMultiplier
    set(value) = setSystemFontIconSizeMultiplier(value)

/** The theme is the map's "theme" attribute (as MapView's MapBuilder sets it). */
internal fun setTheme(map: Map, theme: MapTheme) {
    map.setAttribute("theme", AttributeValue(theme.name))
}

internal fun getNightMode(configuration: android.content.res.Configuration): Boolean =
    configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK ==
        android.content.res.Configuration.UI_MODE_NIGHT_YES

/** Releases the view's Surface and texture once the native side has dropped the surface. */
internal class MapTextureViewOnSurfaceTextureDestroyedClosure(
    private val nativeSurface: android.view.Surface?,
    private val surface: android.graphics.SurfaceTexture
) : (Boolean) -> Unit {
    override fun invoke(destroyed: Boolean) {
        nativeSurface?.release()
        surface.release()
    }
}

/** Copyright label at the map's corner; it keeps what MapView sets and draws no logo. */
internal class DGisCopyrightView(context: android.content.Context) : android.widget.TextView(context) {
    private var uriOpener: ((String) -> Unit)? = null
    private var showApiVersion = false
    private var interactive = true
    private var hideLogo = false
    private var productType: ProductType = ProductType.DGIS

    fun setShowApiVersionInCopyrightView(value: Boolean) { showApiVersion = value }
    fun setUriOpener(opener: (String) -> Unit) { uriOpener = opener }
    fun setInteractive(value: Boolean) { interactive = value; isClickable = value }
    fun setHideDgisLogo(value: Boolean) { hideLogo = value }
    fun setProductType(value: ProductType) { productType = value }
}

/** Sends the events that a gesture engine recognises to the map. */
interface MapEventSender {
    fun sendEvent(event: Event)
}

/** Engine adapter over the SDK's own recogniser: touches go to it, its tap/drag channels to the observer. */
internal class DefaultMapGestureRecognitionEngineAdapter(
    private val recognizer: MapGestureRecognizer
) : MapGestureRecognitionEngineAdapter() {
    private val connections = mutableListOf<AutoCloseable>()

    override fun gestureManager(): GestureManager? = recognizer.gestureManager

    override fun setTouchEventsObserver(touchEventsObserver: TouchEventsObserver?) {
        connections.forEach { it.close() }
        connections.clear()
        val observer = touchEventsObserver ?: return
        connections += recognizer.tap.connect { observer.onTap(it) }
        connections += recognizer.longTouch.connect { observer.onLongTouch(it) }
        connections += recognizer.dragBegin.connect { observer.onDragBegin(it) }
        connections += recognizer.dragMove.connect { observer.onDragMove(it) }
        connections += recognizer.dragEnd.connect { observer.onDragEnd() }
    }

    override fun processMotionEvent(event: android.view.MotionEvent): Boolean {
        for (i in 0 until event.pointerCount) {
            recognizer.addTouchPoint(event.getPointerId(i), event.actionMasked, event.getX(i), event.getY(i))
        }
        return recognizer.processTouchEvent(event.eventTime)
    }

    override fun onDevicePpiChanged(devicePpi: DevicePpi) = recognizer.onDevicePpiChanged(devicePpi)

    override fun resetRecognitionState() = recognizer.cancel()

    override fun close() {
        setTouchEventsObserver(null)
        recognizer.close()
    }
}

/** Engine adapter over an app's own engine: the events it recognises go to the map. */
internal class CustomGestureRecognitionEngineAdapter(
    private val processor: MapEventProcessor,
    private val engine: MapGestureRecognitionEngine
) : MapGestureRecognitionEngineAdapter() {
    init {
        engine.setMapEventSender(object : MapEventSender {
            override fun sendEvent(event: Event) = processor.processEvent(event)
        })
    }

    override fun processMotionEvent(event: android.view.MotionEvent): Boolean = engine.processMotionEvent(event)

    override fun onDevicePpiChanged(devicePpi: DevicePpi) = engine.onDevicePpiChanged(devicePpi)

    override fun resetRecognitionState() = engine.resetRecognitionState()

    override fun close() = engine.close()
}

enum class FollowTilt { OFF }

enum class FollowBearing { OFF }

enum class FollowStyleZoom { OFF }

enum class CameraBehaviourChangeReason { APPLICATION }

enum class ZoomControlButton { ZOOM_IN, ZOOM_OUT }
