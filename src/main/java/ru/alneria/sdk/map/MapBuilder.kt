package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.File
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize

/**
 * Each setter returns a MapBuilder so calls can be chained before createMap.
 */
public class MapBuilder(nativePtr: Long) : NativeObject(nativePtr) {
    public external fun setBehaviour(behaviour: ru.alneria.sdk.map.CameraBehaviour): ru.alneria.sdk.map.MapBuilder
    public external fun setBackgroundColor(color: Color): ru.alneria.sdk.map.MapBuilder
    public external fun setDevicePpi(devicePpi: DevicePpi, deviceDensity: DeviceDensity): ru.alneria.sdk.map.MapBuilder
    public external fun setPosition(position: ru.alneria.sdk.map.CameraPosition): ru.alneria.sdk.map.MapBuilder
    public external fun setPositionPoint(positionPoint: CameraPositionPoint): ru.alneria.sdk.map.MapBuilder
    public external fun setSize(size: ScreenSize): ru.alneria.sdk.map.MapBuilder
    public external fun setZoomRestrictions(zoomRestrictions: ru.alneria.sdk.map.CameraZoomRestrictions): ru.alneria.sdk.map.MapBuilder
    public external fun addSource(source: ru.alneria.sdk.map.Source): ru.alneria.sdk.map.MapBuilder
    public external fun setAttribute(name: String, value: AttributeValue): ru.alneria.sdk.map.MapBuilder
    public external fun setAttributes(values: kotlin.collections.Map<String, AttributeValue>): ru.alneria.sdk.map.MapBuilder
    public external fun setFontIconSizeMultiplier(fontIconSizeMultiplier: Float): ru.alneria.sdk.map.MapBuilder
    public external fun setSystemFontIconSizeMultiplier(fontIconSizeMultiplier: Float): ru.alneria.sdk.map.MapBuilder
    public external fun setStyle(style: ru.alneria.sdk.map.Style): ru.alneria.sdk.map.MapBuilder
    /**
     * Overload that takes the style from a file instead of a ready Style object.
     */
    public external fun setStyle(context: ru.alneria.sdk.Context, file: ru.alneria.sdk.File): ru.alneria.sdk.map.MapBuilder
    public external fun setGraphicsPreset(graphicPreset: GraphicsPreset): ru.alneria.sdk.map.MapBuilder
    public external fun setFollowController(followController: FollowController): ru.alneria.sdk.map.MapBuilder
    public external fun setVisibilityState(state: MapVisibilityState): ru.alneria.sdk.map.MapBuilder
    /**
     * The map is created asynchronously; use it only after the Future completes.
     */
    public external fun createMap(context: ru.alneria.sdk.Context): Future<ru.alneria.sdk.map.Map>

    public companion object {
        @JvmStatic
        private external fun _constructor(): Long
    }

    /**
     * No-argument constructor that allocates a fresh native builder.
     */
    public constructor() : this(_constructor())
}
