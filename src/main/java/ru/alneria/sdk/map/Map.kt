/*
 * Represents a rendered map backed by a native object. Most properties are stored in NativeEngine
 * under string keys such as "style" or "interactive". Each observable property pairs a getter, and
 * sometimes a setter, with a StatefulChannel opened on the same key, so writes made through the
 * setter reach channel subscribers. Camera and Attributes are new wrapper objects built on every
 * access. Event processing, snapshots and sublayer attributes go through external native
 * functions, and hit-testing returns already-completed futures.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Channel
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

public class Map(nativePtr: Long) : NativeObject(nativePtr) {
    public val id: MapId
        get() = _id()
    /**
     * The native handle is narrowed with toInt before being wrapped, so MapId carries an Int.
     */
    private fun _id(): MapId = MapId(ru.alneria.sdk.NativeEngine.handle(this).toInt())

    public val camera: Camera
        get() = _camera()
    /**
     * Each read builds a fresh Camera wrapper; MapGestureRecognitionManager closes these with use
     * after each access.
     */
    private fun _camera(): ru.alneria.sdk.map.Camera = Camera(ru.alneria.sdk.NativeEngine.camera(this))

    public val attributes: Attributes
        get() = _attributes()
    /**
     * Returns a new Attributes wrapper over the "attributes" child on every read; the MapExtra
     * helpers close it with use after one change.
     */
    private fun _attributes(): Attributes = Attributes(ru.alneria.sdk.NativeEngine.child(this, "attributes"))

    public val indoorManager: IndoorManager
        get() = _indoorManager()
    private fun _indoorManager(): IndoorManager = ru.alneria.sdk.NativeEngine.get(this, "indoorManager")

    public val dataLoadingState: MapDataLoadingState
        get() = _dataLoadingState()
    private fun _dataLoadingState(): MapDataLoadingState = ru.alneria.sdk.NativeEngine.get(this, "dataLoadingState")

    public val dataLoadingStateChannel: StatefulChannel<MapDataLoadingState>
        get() = _dataLoadingStateChannel()
    private fun _dataLoadingStateChannel(): StatefulChannel<MapDataLoadingState> = ru.alneria.sdk.NativeEngine.channel(this, "dataLoadingState")

    /**
     * This is an event Channel, not a StatefulChannel, so subscribers get redraw signals as they
     * arrive and no current value.
     */
    internal val needRedraw: Channel<Boolean>
        get() = _needRedraw()
    private fun _needRedraw(): Channel<Boolean> = ru.alneria.sdk.NativeEngine.events(this, "needRedraw")

    public var fontIconSizeMultiplier: Float
        get() = _fontIconSizeMultiplier()
        set(value) {
            _setFontIconSizeMultiplier(value)
        }
    /**
     * Reads the user multiplier only; the system multiplier lives under a separate key with no
     * getter here.
     */
    private fun _fontIconSizeMultiplier(): Float = ru.alneria.sdk.NativeEngine.get(this, "fontIconSizeMultiplier")
    private fun _setFontIconSizeMultiplier(multiplier: Float) = ru.alneria.sdk.NativeEngine.set(this, "fontIconSizeMultiplier", multiplier)

    public val fontIconSizeMultiplierChannel: StatefulChannel<Float>
        get() = _fontIconSizeMultiplierChannel()
    private fun _fontIconSizeMultiplierChannel(): StatefulChannel<Float> = ru.alneria.sdk.NativeEngine.channel(this, "fontIconSizeMultiplier")

    public var interactive: Boolean
        get() = _interactive()
        set(value) {
            _setInteractive(value)
        }
    private fun _interactive(): Boolean = ru.alneria.sdk.NativeEngine.get(this, "interactive")
    private fun _setInteractive(interactive: Boolean) = ru.alneria.sdk.NativeEngine.set(this, "interactive", interactive)

    public val interactiveChannel: StatefulChannel<Boolean>
        get() = _interactiveChannel()
    private fun _interactiveChannel(): StatefulChannel<Boolean> = ru.alneria.sdk.NativeEngine.channel(this, "interactive")

    /**
     * A nullable preset; null is stored under the "graphicsPreset" key as given.
     */
    public var graphicsPreset: GraphicsPreset?
        get() = _graphicsPreset()
        set(value) {
            _setGraphicsPreset(value)
        }
    private fun _graphicsPreset(): GraphicsPreset? = ru.alneria.sdk.NativeEngine.get(this, "graphicsPreset")
    private fun _setGraphicsPreset(graphicsPreset: GraphicsPreset?) = ru.alneria.sdk.NativeEngine.set(this, "graphicsPreset", graphicsPreset)
    public val graphicsPresetChannel: StatefulChannel<GraphicsPreset?>
        get() = _graphicsPresetChannel()
    private fun _graphicsPresetChannel(): StatefulChannel<GraphicsPreset?> = ru.alneria.sdk.NativeEngine.channel(this, "graphicsPreset")

    /**
     * Read-only and kept under its own key, separate from graphicsPreset, so setting
     * graphicsPreset does not write this value.
     */
    public val graphicsPresetHint: GraphicsPreset?
        get() = _graphicsPresetHint()
    private fun _graphicsPresetHint(): GraphicsPreset? = ru.alneria.sdk.NativeEngine.get(this, "graphicsPresetHint")

    public val graphicsPresetHintChannel: StatefulChannel<GraphicsPreset?>
        get() = _graphicsPresetHintChannel()
    private fun _graphicsPresetHintChannel(): StatefulChannel<GraphicsPreset?> = ru.alneria.sdk.NativeEngine.channel(this, "graphicsPresetHint")

    internal val hideCopyright: Boolean
        get() = _hideCopyright()
    private fun _hideCopyright(): Boolean = ru.alneria.sdk.NativeEngine.get(this, "hideCopyright")

    internal val hideCopyrightChannel: StatefulChannel<Boolean>
        get() = _hideCopyrightChannel()
    private fun _hideCopyrightChannel(): StatefulChannel<Boolean> = ru.alneria.sdk.NativeEngine.channel(this, "hideCopyright")

    public var mapVisibilityState: MapVisibilityState
        get() = _mapVisibilityState()
        set(value) {
            _setMapVisibilityState(value)
        }
    private fun _mapVisibilityState(): MapVisibilityState = ru.alneria.sdk.NativeEngine.get(this, "mapVisibilityState")
    private fun _setMapVisibilityState(state: MapVisibilityState) = ru.alneria.sdk.NativeEngine.set(this, "mapVisibilityState", state)

    public val mapVisibilityStateChannel: StatefulChannel<MapVisibilityState>
        get() = _mapVisibilityStateChannel()
    private fun _mapVisibilityStateChannel(): StatefulChannel<MapVisibilityState> = ru.alneria.sdk.NativeEngine.channel(this, "mapVisibilityState")

    /**
     * Returns the list stored under "sources"; addSource and removeSource replace this whole list
     * rather than editing it.
     */
    public val sources: List<Source>
        get() = _getSources()
    private fun _getSources(): List<Source> = ru.alneria.sdk.NativeEngine.get(this, "sources")

    public var style: Style
        get() = _style()
        set(value) {
            _setStyle(value)
        }
    private fun _style(): Style = ru.alneria.sdk.NativeEngine.get(this, "style")
    private fun _setStyle(style: ru.alneria.sdk.map.Style) = ru.alneria.sdk.NativeEngine.set(this, "style", style)

    public val styleChannel: StatefulChannel<Style>
        get() = _styleChannel()
    private fun _styleChannel(): StatefulChannel<Style> = ru.alneria.sdk.NativeEngine.channel(this, "style")

    internal val productType: ProductType
        get() = _productType()
    private fun _productType(): ProductType = ru.alneria.sdk.NativeEngine.get(this, "productType")

    internal val productTypeChannel: StatefulChannel<ProductType>
        get() = _productTypeChannel()
    private fun _productTypeChannel(): StatefulChannel<ProductType> = ru.alneria.sdk.NativeEngine.channel(this, "productType")

    /**
     * The JVM name differs from the Kotlin name, so Java callers and the native symbol see the
     * dollar-prefixed name.
     */
    @JvmName("\$processEvent")
    public external fun processEvent(event: Event)
    public external fun sublayerAttributes(sublayerName: String): Attributes
    @JvmName("\$takeSnapshot")
    public external fun takeSnapshot(copyrightAlign: Alignment): ImageData
    /**
     * Wraps the first hit in a ReadyFuture, which is already complete, or null when nothing is
     * found within radius.
     */
    @JvmName("\$getMapObject")
    public fun getMapObject(centerPoint: ScreenPoint, radius: ScreenDistance): Future<RenderedObjectInfo?> = ru.alneria.sdk.ReadyFuture(ru.alneria.sdk.NativeEngine.renderedObjects(this, centerPoint, radius).firstOrNull())
    /**
     * The radius defaults to ScreenDistance(1.0f); the result keeps the order NativeEngine
     * returns.
     */
    public fun getRenderedObjects(
        centerPoint: ScreenPoint, radius: ScreenDistance = ScreenDistance(1.0f)
    ): Future<List<RenderedObjectInfo>> = ru.alneria.sdk.ReadyFuture(ru.alneria.sdk.NativeEngine.renderedObjects(this, centerPoint, radius))
    /**
     * Writes 1f under the same key the fontIconSizeMultiplier setter uses, so
     * fontIconSizeMultiplierChannel subscribers see the reset.
     */
    public fun resetFontIconSizeMultiplier() = ru.alneria.sdk.NativeEngine.set(this, "fontIconSizeMultiplier", 1f)
    @JvmName("\$setSystemFontIconSizeMultiplier")
    public fun setSystemFontIconSizeMultiplier(multiplier: Float) = ru.alneria.sdk.NativeEngine.set(this, "systemFontIconSizeMultiplier", multiplier)
    /**
     * Reads the current sources, appends with plus and writes the new list back, so a source
     * already present ends up listed twice.
     */
    public fun addSource(source: Source) = ru.alneria.sdk.NativeEngine.set(this, "sources", sources + source)
    /**
     * List minus drops only the first equal element, so with [a, b, a] removing a leaves [b, a]; a
     * missing source still causes the unchanged list to be written back.
     */
    public fun removeSource(source: Source) = ru.alneria.sdk.NativeEngine.set(this, "sources", sources - source)

    public companion object
}
