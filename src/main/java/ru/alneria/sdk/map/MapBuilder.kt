/*
 * Collects map settings under string keys in NativeEngine for this builder, then turns them into a
 * Map. Every setter writes its value and returns the same builder via apply, so calls can be
 * chained in any order. Setters that share a key overwrite each other, with the last call winning.
 * createMap passes the builder's accumulated state to NativeEngine.createMap and wraps the
 * resulting pointer in a Map. The result comes back inside a Future that is already complete.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.File
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize

public class MapBuilder(nativePtr: Long) : NativeObject(nativePtr) {
    public fun setBehaviour(behaviour: ru.alneria.sdk.map.CameraBehaviour): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "behaviour", behaviour) }
    public fun setBackgroundColor(color: Color): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "backgroundColor", color) }
    /**
     * Writes two separate keys, "devicePpi" and "deviceDensity", in that order.
     */
    public fun setDevicePpi(devicePpi: DevicePpi, deviceDensity: DeviceDensity): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "devicePpi", devicePpi); ru.alneria.sdk.NativeEngine.set(this, "deviceDensity", deviceDensity) }
    public fun setPosition(position: ru.alneria.sdk.map.CameraPosition): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "position", position) }
    public fun setPositionPoint(positionPoint: CameraPositionPoint): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "positionPoint", positionPoint) }
    public fun setSize(size: ScreenSize): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "size", size) }
    public fun setZoomRestrictions(zoomRestrictions: ru.alneria.sdk.map.CameraZoomRestrictions): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "zoomRestrictions", zoomRestrictions) }
    /**
     * Appends to the list returned for "sources", with an empty mutable list as the fallback, so
     * repeated calls add sources in call order.
     */
    public fun addSource(source: ru.alneria.sdk.map.Source): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.get<MutableList<Source>>(this, "sources") { mutableListOf() }.add(source) }
    /**
     * A later call with the same name replaces the earlier value, since entries are keyed by name.
     */
    public fun setAttribute(name: String, value: AttributeValue): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.get<MutableMap<String, AttributeValue>>(this, "attributes") { mutableMapOf() }[name] = value }
    /**
     * putAll merges into the existing map: names not in values are kept, and names in values
     * overwrite earlier entries.
     */
    public fun setAttributes(values: kotlin.collections.Map<String, AttributeValue>): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.get<MutableMap<String, AttributeValue>>(this, "attributes") { mutableMapOf() }.putAll(values) }
    public fun setFontIconSizeMultiplier(fontIconSizeMultiplier: Float): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "fontIconSizeMultiplier", fontIconSizeMultiplier) }
    public fun setSystemFontIconSizeMultiplier(fontIconSizeMultiplier: Float): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "systemFontIconSizeMultiplier", fontIconSizeMultiplier) }
    public fun setStyle(style: ru.alneria.sdk.map.Style): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "style", style) }
    /**
     * Stores the File itself under the same "style" key as the Style overload, so whichever
     * setStyle runs last wins; context is not used.
     */
    public fun setStyle(context: ru.alneria.sdk.Context, file: ru.alneria.sdk.File): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "style", file) }
    public fun setGraphicsPreset(graphicPreset: GraphicsPreset): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "graphicsPreset", graphicPreset) }
    public fun setFollowController(followController: FollowController): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "followController", followController) }
    public fun setVisibilityState(state: MapVisibilityState): ru.alneria.sdk.map.MapBuilder = apply { ru.alneria.sdk.NativeEngine.set(this, "mapVisibilityState", state) }
    /**
     * context is not used; the Future is a ReadyFuture already holding the Map.
     */
    public fun createMap(context: ru.alneria.sdk.Context): Future<ru.alneria.sdk.map.Map> = ru.alneria.sdk.ReadyFuture(Map(ru.alneria.sdk.NativeEngine.createMap(this)))

    public companion object {
        @JvmStatic
        private fun _constructor(): Long = ru.alneria.sdk.NativeEngine.create()
    }

    public constructor() : this(_constructor())
}
