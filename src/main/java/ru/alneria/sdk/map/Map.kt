package ru.alneria.sdk.map

import ru.alneria.sdk.Channel
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Kotlin facade over a native map; each property getter calls into native code on every access and
 * returns a new wrapper each time.
 */
public class Map(nativePtr: Long) : NativeObject(nativePtr) {
    public val id: MapId
        get() = _id()
    private external fun _id(): MapId

    /**
     * Returns a new Camera wrapper per access, which is why callers wrap it in use to release it.
     */
    public val camera: Camera
        get() = _camera()
    private external fun _camera(): ru.alneria.sdk.map.Camera

    /**
     * Returns a new Attributes wrapper per access; the extension functions close it with use after
     * one call.
     */
    public val attributes: Attributes
        get() = _attributes()
    private external fun _attributes(): Attributes

    public val indoorManager: IndoorManager
        get() = _indoorManager()
    private external fun _indoorManager(): IndoorManager

    public val dataLoadingState: MapDataLoadingState
        get() = _dataLoadingState()
    private external fun _dataLoadingState(): MapDataLoadingState

    public val dataLoadingStateChannel: StatefulChannel<MapDataLoadingState>
        get() = _dataLoadingStateChannel()
    private external fun _dataLoadingStateChannel(): StatefulChannel<MapDataLoadingState>

    /**
     * Plain Channel rather than StatefulChannel, so subscribers get only later values and no
     * current one.
     */
    internal val needRedraw: Channel<Boolean>
        get() = _needRedraw()
    private external fun _needRedraw(): Channel<Boolean>

    public var fontIconSizeMultiplier: Float
        get() = _fontIconSizeMultiplier()
        set(value) {
            _setFontIconSizeMultiplier(value)
        }
    private external fun _fontIconSizeMultiplier(): Float
    private external fun _setFontIconSizeMultiplier(multiplier: Float)

    public val fontIconSizeMultiplierChannel: StatefulChannel<Float>
        get() = _fontIconSizeMultiplierChannel()
    private external fun _fontIconSizeMultiplierChannel(): StatefulChannel<Float>

    public var interactive: Boolean
        get() = _interactive()
        set(value) {
            _setInteractive(value)
        }
    private external fun _interactive(): Boolean
    private external fun _setInteractive(interactive: Boolean)

    public val interactiveChannel: StatefulChannel<Boolean>
        get() = _interactiveChannel()
    private external fun _interactiveChannel(): StatefulChannel<Boolean>

    /**
     * Null is a valid value here and is passed through to native code when set.
     */
    public var graphicsPreset: GraphicsPreset?
        get() = _graphicsPreset()
        set(value) {
            _setGraphicsPreset(value)
        }
    private external fun _graphicsPreset(): GraphicsPreset?
    private external fun _setGraphicsPreset(graphicsPreset: GraphicsPreset?)
    public val graphicsPresetChannel: StatefulChannel<GraphicsPreset?>
        get() = _graphicsPresetChannel()
    private external fun _graphicsPresetChannel(): StatefulChannel<GraphicsPreset?>

    /**
     * Read-only counterpart of graphicsPreset; it has no setter, so it cannot be changed from this
     * class.
     */
    public val graphicsPresetHint: GraphicsPreset?
        get() = _graphicsPresetHint()
    private external fun _graphicsPresetHint(): GraphicsPreset?

    public val graphicsPresetHintChannel: StatefulChannel<GraphicsPreset?>
        get() = _graphicsPresetHintChannel()
    private external fun _graphicsPresetHintChannel(): StatefulChannel<GraphicsPreset?>

    internal val hideCopyright: Boolean
        get() = _hideCopyright()
    private external fun _hideCopyright(): Boolean

    internal val hideCopyrightChannel: StatefulChannel<Boolean>
        get() = _hideCopyrightChannel()
    private external fun _hideCopyrightChannel(): StatefulChannel<Boolean>

    public var mapVisibilityState: MapVisibilityState
        get() = _mapVisibilityState()
        set(value) {
            _setMapVisibilityState(value)
        }
    private external fun _mapVisibilityState(): MapVisibilityState
    private external fun _setMapVisibilityState(state: MapVisibilityState)

    public val mapVisibilityStateChannel: StatefulChannel<MapVisibilityState>
        get() = _mapVisibilityStateChannel()
    private external fun _mapVisibilityStateChannel(): StatefulChannel<MapVisibilityState>

    public val sources: List<Source>
        get() = _getSources()
    private external fun _getSources(): List<Source>

    public var style: Style
        get() = _style()
        set(value) {
            _setStyle(value)
        }
    private external fun _style(): Style
    private external fun _setStyle(style: ru.alneria.sdk.map.Style)

    public val styleChannel: StatefulChannel<Style>
        get() = _styleChannel()
    private external fun _styleChannel(): StatefulChannel<Style>

    internal val productType: ProductType
        get() = _productType()
    private external fun _productType(): ProductType

    internal val productTypeChannel: StatefulChannel<ProductType>
        get() = _productTypeChannel()
    private external fun _productTypeChannel(): StatefulChannel<ProductType>

    /**
     * The JVM name starts with a dollar sign so Java callers do not see it under its Kotlin name;
     * Kotlin callers use processEvent as usual.
     */
    @JvmName("\$processEvent")
    public external fun processEvent(event: Event)
    public external fun sublayerAttributes(sublayerName: String): Attributes
    @JvmName("\$takeSnapshot")
    public external fun takeSnapshot(copyrightAlign: Alignment): ImageData
    /**
     * Resolves asynchronously; the Future yields null when nothing is found within the radius.
     */
    @JvmName("\$getMapObject")
    public external fun getMapObject(centerPoint: ScreenPoint, radius: ScreenDistance): Future<RenderedObjectInfo?>
    /**
     * The radius defaults to one screen unit, so a call without it looks only at objects right at
     * the point.
     */
    public external fun getRenderedObjects(
        centerPoint: ScreenPoint, radius: ScreenDistance = ScreenDistance(1.0f)
    ): Future<List<RenderedObjectInfo>>
    /**
     * Undoes a value set through fontIconSizeMultiplier; compare setSystemFontIconSizeMultiplier
     * below.
     */
    public external fun resetFontIconSizeMultiplier()
    @JvmName("\$setSystemFontIconSizeMultiplier")
    public external fun setSystemFontIconSizeMultiplier(multiplier: Float)
    public external fun addSource(source: Source)
    public external fun removeSource(source: Source)

    public companion object
}
