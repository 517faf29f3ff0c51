/*
 * Map marker whose properties all live on the native side. Each public property's getter and
 * setter call a private helper pair that reads or writes a named key through NativeEngine.get and
 * NativeEngine.set, and nothing is cached in Kotlin. The public constructor builds the native
 * object from MarkerOptions through NativeEngine.create, while the internal one wraps an existing
 * pointer.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.geometry.GeoPointWithElevation

@Suppress("warnings")
public class Marker internal constructor(nativePtr: Long): SimpleMapObject(nativePtr) {

    private companion object {
        @JvmStatic
        private fun _constructor(options: MarkerOptions): Long = ru.alneria.sdk.NativeEngine.create(options)
    }

    public constructor(options: MarkerOptions): this(_constructor(options))

    /**
     * The type argument of NativeEngine.get is inferred from the declared return type, here
     * Anchor.
     */
    private fun _anchor(): Anchor = ru.alneria.sdk.NativeEngine.get(this, "anchor")

    private fun _setAnchor(anchor: Anchor) = ru.alneria.sdk.NativeEngine.set(this, "anchor", anchor)

    /**
     * Public properties only delegate to the private helpers, so changing a key means editing just
     * that helper pair.
     */
    public var anchor: Anchor
        get() {
            return _anchor()
        }
        set(value) {
            _setAnchor(value)
        }

    private fun _animatedAppearance(): Boolean = ru.alneria.sdk.NativeEngine.get(this, "animatedAppearance")

    private fun _setAnimatedAppearance(animatedAppearance: Boolean) = ru.alneria.sdk.NativeEngine.set(this, "animatedAppearance", animatedAppearance)

    public var animatedAppearance: Boolean
        get() {
            return _animatedAppearance()
        }
        set(value) {
            _setAnimatedAppearance(value)
        }

    /**
     * Nullable: a marker may have no icon, and assigning null passes null to the "icon" key.
     */
    private fun _icon(): Image? = ru.alneria.sdk.NativeEngine.get(this, "icon")

    private fun _setIcon(icon: Image?) = ru.alneria.sdk.NativeEngine.set(this, "icon", icon)

    public var icon: Image?
        get() {
            return _icon()
        }
        set(value) {
            _setIcon(value)
        }

    private fun _iconAnimationMode(): AnimationMode = ru.alneria.sdk.NativeEngine.get(this, "iconAnimationMode")

    private fun _setIconAnimationMode(iconAnimationMode: AnimationMode) = ru.alneria.sdk.NativeEngine.set(this, "iconAnimationMode", iconAnimationMode)

    public var iconAnimationMode: AnimationMode
        get() {
            return _iconAnimationMode()
        }
        set(value) {
            _setIconAnimationMode(value)
        }

    private fun _iconMapDirection(): MapDirection? = ru.alneria.sdk.NativeEngine.get(this, "iconMapDirection")

    private fun _setIconMapDirection(direction: MapDirection?) = ru.alneria.sdk.NativeEngine.set(this, "iconMapDirection", direction)

    /**
     * Nullable like icon, with null stored under "iconMapDirection" as is.
     */
    public var iconMapDirection: MapDirection?
        get() {
            return _iconMapDirection()
        }
        set(value) {
            _setIconMapDirection(value)
        }

    private fun _iconOpacity(): Opacity = ru.alneria.sdk.NativeEngine.get(this, "iconOpacity")

    private fun _setIconOpacity(opacity: Opacity) = ru.alneria.sdk.NativeEngine.set(this, "iconOpacity", opacity)

    /**
     * The Opacity value is forwarded unchanged, with no range check in Kotlin.
     */
    public var iconOpacity: Opacity
        get() {
            return _iconOpacity()
        }
        set(value) {
            _setIconOpacity(value)
        }

    private fun _iconWidth(): LogicalPixel = ru.alneria.sdk.NativeEngine.get(this, "iconWidth")

    private fun _setIconWidth(width: LogicalPixel) = ru.alneria.sdk.NativeEngine.set(this, "iconWidth", width)

    /**
     * Width is sent in LogicalPixel units with no conversion in Kotlin.
     */
    public var iconWidth: LogicalPixel
        get() {
            return _iconWidth()
        }
        set(value) {
            _setIconWidth(value)
        }

    private fun _position(): GeoPointWithElevation = ru.alneria.sdk.NativeEngine.get(this, "position")

    private fun _setPosition(position: GeoPointWithElevation) = ru.alneria.sdk.NativeEngine.set(this, "position", position)

    /**
     * Each assignment sends the whole GeoPointWithElevation, elevation included.
     */
    public var position: GeoPointWithElevation
        get() {
            return _position()
        }
        set(value) {
            _setPosition(value)
        }

    private fun _text(): String = ru.alneria.sdk.NativeEngine.get(this, "text")

    private fun _setText(text: String) = ru.alneria.sdk.NativeEngine.set(this, "text", text)

    public var text: String
        get() {
            return _text()
        }
        set(value) {
            _setText(value)
        }

    private fun _textStyle(): TextStyle = ru.alneria.sdk.NativeEngine.get(this, "textStyle")

    private fun _setTextStyle(style: TextStyle) = ru.alneria.sdk.NativeEngine.set(this, "textStyle", style)

    public var textStyle: TextStyle
        get() {
            return _textStyle()
        }
        set(value) {
            _setTextStyle(value)
        }

    /**
     * The key is "draggable", not the property name isDraggable, so keys here need not match
     * Kotlin property names.
     */
    private fun _isDraggable(): Boolean = ru.alneria.sdk.NativeEngine.get(this, "draggable")

    private fun _setDraggable(draggable: Boolean) = ru.alneria.sdk.NativeEngine.set(this, "draggable", draggable)

    public var isDraggable: Boolean
        get() {
            return _isDraggable()
        }
        set(value) {
            _setDraggable(value)
        }

}
