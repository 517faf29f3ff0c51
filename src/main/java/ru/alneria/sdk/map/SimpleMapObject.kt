package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.coordinates.GeoRect

/**
 * Open so that other map object types can derive from it; each property reads or writes the native
 * object directly.
 */
public open class SimpleMapObject(nativePtr: Long) : MapObject(nativePtr) {
    public val bounds: GeoRect
        get() = _bounds()

    /**
     * Null is passed through to the native side unchanged.
     */
    public var levelId: LevelId?
        get() = _levelId()
        set(value) = _setLevelId(value)

    /**
     * Hiding an object through isVisible keeps it alive; it is still a map object, just not drawn.
     */
    public var isVisible: Boolean
        get() = _isVisible()
        set(value) = _setVisible(value)

    public var zIndex: ZIndex
        get() = _zIndex()
        set(value) = _setZIndex(value)

    /**
     * Getters and setters call the native side on every access, so values set elsewhere are seen
     * at once.
     */
    private
    external fun _bounds(): GeoRect

    private
    external fun _isVisible(): Boolean

    private
    external fun _levelId(): LevelId?

    private
    external fun _setLevelId(levelId: LevelId?)

    private
    external fun _setVisible(visible: Boolean)

    private
    external fun _setZIndex(zIndex: ZIndex)

    private
    external fun _zIndex(): ZIndex

    public companion object
}
