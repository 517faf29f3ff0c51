package ru.alneria.sdk.map

import ru.alneria.sdk.geometry.GeoPointWithElevation

/**
 * Simple cluster object that displays a set of objects as a single icon with text.
 */
public class SimpleClusterObject(nativePtr: Long) : MapObject(nativePtr) {
    /**
     * The anchor point position by the X and Y axes from the upper left corner of the marker,
     * expressed in relative values from 0 to 1.
     */
    public var anchor: Anchor
        get() = _anchor()
        set(value) = _setAnchor(value)

    /**
     * Enable animated appearance of the object.
     */
    public var animatedAppearance: Boolean
        get() = _animatedAppearance()
        set(value) = _setAnimatedAppearance(value)

    /**
     * Icon map direction, if the value is specified, the icon will be rotated by the specified angle.
     */
    public var iconMapDirection: MapDirection?
        get() = _iconMapDirection()
        set(value) = _setIconMapDirection(value)

    /**
     * The opacity of the icon that is displayed on the map. Range 0 to 1, in which 1 is
     * opaque and 0 is completely transparent.
     */
    public var iconOpacity: Opacity
        get() = _iconOpacity()
        set(value) = _setIconOpacity(value)

    /**
     * Icon width in logical pixels.
     */
    public var iconWidth: LogicalPixel
        get() = _iconWidth()
        set(value) = _setIconWidth(value)

    /**
     * Get the number of objects in the cluster.
     */
    public val objectCount: Int
        get() = _objectCount()

    /**
     * Get a list of objects in the cluster.
     */
    public val objects: List<SimpleMapObject>
        get() = _objects()

    /**
     * Read-only: clustered objects can only be read here, and the position cannot be set.
     */
    public val position: GeoPointWithElevation
        get() = _position()

    /**
     * The text for label associated with the object.
     */
    public var text: String
        get() = _text()
        set(value) = _setText(value)

    /**
     * The style of the text for label associated with the object.
     */
    public var textStyle: TextStyle
        get() = _textStyle()
        set(value) = _setTextStyle(value)

    /**
     * The order of rendering the object on the map layer. Objects
     * with a larger value of this parameter are displayed over those with a
     * lower value.
     */
    public var zIndex: ZIndex
        get() = _zIndex()
        set(value) = _setZIndex(value)

    /**
     * Every property above is a thin wrapper over one of these native calls; no value is cached on
     * the Kotlin side.
     */
    private
    fun _anchor(): Anchor = ru.alneria.sdk.NativeEngine.get(this, "anchor")

    private
    fun _animatedAppearance(): Boolean = ru.alneria.sdk.NativeEngine.get(this, "animatedAppearance")

    private
    fun _iconMapDirection(): MapDirection? = ru.alneria.sdk.NativeEngine.get(this, "iconMapDirection")

    private
    fun _iconOpacity(): Opacity = ru.alneria.sdk.NativeEngine.get(this, "iconOpacity")

    private
    fun _iconWidth(): LogicalPixel = ru.alneria.sdk.NativeEngine.get(this, "iconWidth")

    private
    /**
     * Reading objectCount uses its own native call, so callers that only need the size do not have
     * to fetch the objects list.
     */
    fun _objectCount(): Int = ru.alneria.sdk.NativeEngine.get(this, "objectCount")

    private
    fun _objects(): List<SimpleMapObject> = ru.alneria.sdk.NativeEngine.get(this, "objects")

    private
    fun _position(): GeoPointWithElevation = ru.alneria.sdk.NativeEngine.get(this, "position")

    private
    fun _setAnchor(anchor: Anchor) = ru.alneria.sdk.NativeEngine.set(this, "anchor", anchor)

    private
    fun _setAnimatedAppearance(animatedAppearance: Boolean) = ru.alneria.sdk.NativeEngine.set(this, "animatedAppearance", animatedAppearance)

    private
    /**
     * Null is passed through, so assigning null to iconMapDirection clears the rotation.
     */
    fun _setIconMapDirection(direction: MapDirection?) = ru.alneria.sdk.NativeEngine.set(this, "iconMapDirection", direction)

    private
    fun _setIconOpacity(opacity: Opacity) = ru.alneria.sdk.NativeEngine.set(this, "iconOpacity", opacity)

    private
    fun _setIconWidth(width: LogicalPixel) = ru.alneria.sdk.NativeEngine.set(this, "iconWidth", width)

    private
    fun _setText(text: String) = ru.alneria.sdk.NativeEngine.set(this, "text", text)

    private
    fun _setTextStyle(style: TextStyle) = ru.alneria.sdk.NativeEngine.set(this, "textStyle", style)

    private
    fun _setZIndex(zIndex: ZIndex) = ru.alneria.sdk.NativeEngine.set(this, "zIndex", zIndex)

    private
    fun _text(): String = ru.alneria.sdk.NativeEngine.get(this, "text")

    private
    fun _textStyle(): TextStyle = ru.alneria.sdk.NativeEngine.get(this, "textStyle")

    private
    fun _zIndex(): ZIndex = ru.alneria.sdk.NativeEngine.get(this, "zIndex")

    /**
     * Set the image of the icon that is displayed on the map.
     */
    fun setIcon(icon: Image?) = ru.alneria.sdk.NativeEngine.set(this, "icon", icon)

    /**
     * Empty companion kept so that extensions can be attached to the type.
     */
    public companion object
}
