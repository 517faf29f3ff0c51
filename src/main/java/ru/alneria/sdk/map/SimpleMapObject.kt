/*
 * Exposes a map object's bounds, level, visibility and draw order. Each property reads or writes
 * through NativeEngine using a string key, so no value is stored in the Kotlin object.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.coordinates.GeoRect

public open class SimpleMapObject(nativePtr: Long) : MapObject(nativePtr) {
    public val bounds: GeoRect
        get() = _bounds()

    public var levelId: LevelId?
        get() = _levelId()
        set(value) = _setLevelId(value)

    public var isVisible: Boolean
        get() = _isVisible()
        set(value) = _setVisible(value)

    public var zIndex: ZIndex
        get() = _zIndex()
        set(value) = _setZIndex(value)

    private
    /**
     * Bounds come from a dedicated engine call rather than a keyed get, and have no setter.
     */
    fun _bounds(): GeoRect = ru.alneria.sdk.NativeEngine.bounds(this)

    private
    /**
     * The Kotlin name isVisible maps to the engine key "visible", and _setVisible must use the
     * same key.
     */
    fun _isVisible(): Boolean = ru.alneria.sdk.NativeEngine.get(this, "visible")

    private
    fun _levelId(): LevelId? = ru.alneria.sdk.NativeEngine.get(this, "levelId")

    private
    fun _setLevelId(levelId: LevelId?) = ru.alneria.sdk.NativeEngine.set(this, "levelId", levelId)

    private
    fun _setVisible(visible: Boolean) = ru.alneria.sdk.NativeEngine.set(this, "visible", visible)

    private
    fun _setZIndex(zIndex: ZIndex) = ru.alneria.sdk.NativeEngine.set(this, "zIndex", zIndex)

    private
    fun _zIndex(): ZIndex = ru.alneria.sdk.NativeEngine.get(this, "zIndex")

    public companion object
}
