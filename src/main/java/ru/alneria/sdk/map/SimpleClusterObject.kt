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
    external fun _anchor(): Anchor

    private
    external fun _animatedAppearance(): Boolean

    private
    external fun _iconMapDirection(): MapDirection?

    private
    external fun _iconOpacity(): Opacity

    private
    external fun _iconWidth(): LogicalPixel

    private
    /**
     * Reading objectCount uses its own native call, so callers that only need the size do not have
     * to fetch the objects list.
     */
    external fun _objectCount(): Int

    private
    external fun _objects(): List<SimpleMapObject>

    private
    external fun _position(): GeoPointWithElevation

    private
    external fun _setAnchor(anchor: Anchor)

    private
    external fun _setAnimatedAppearance(animatedAppearance: Boolean)

    private
    /**
     * Null is passed through, so assigning null to iconMapDirection clears the rotation.
     */
    external fun _setIconMapDirection(direction: MapDirection?)

    private
    external fun _setIconOpacity(opacity: Opacity)

    private
    external fun _setIconWidth(width: LogicalPixel)

    private
    external fun _setText(text: String)

    private
    external fun _setTextStyle(style: TextStyle)

    private
    external fun _setZIndex(zIndex: ZIndex)

    private
    external fun _text(): String

    private
    external fun _textStyle(): TextStyle

    private
    external fun _zIndex(): ZIndex

    /**
     * Set the image of the icon that is displayed on the map.
     */
    external fun setIcon(icon: Image?)

    /**
     * Empty companion kept so that extensions can be attached to the type.
     */
    public companion object
}
