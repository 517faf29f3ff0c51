package ru.alneria.sdk.map

import ru.alneria.sdk.geometry.GeoPointWithElevation

@Suppress("warnings")
public class Marker internal constructor(nativePtr: Long): SimpleMapObject(nativePtr) {

    private companion object {
        @JvmStatic
        private external fun _constructor(options: MarkerOptions): Long
    }

    /**
     * Creates the native marker from the options; later changes go through the properties below.
     */
    public constructor(options: MarkerOptions): this(_constructor(options))

    private external fun _anchor(): Anchor

    private external fun _setAnchor(anchor: Anchor)

    /**
     * Every property reads and writes native state directly, with no Kotlin-side cache, so a read
     * reflects changes made natively.
     */
    public var anchor: Anchor
        get() {
            return _anchor()
        }
        set(value) {
            _setAnchor(value)
        }

    private external fun _animatedAppearance(): Boolean

    private external fun _setAnimatedAppearance(animatedAppearance: Boolean)

    public var animatedAppearance: Boolean
        get() {
            return _animatedAppearance()
        }
        set(value) {
            _setAnimatedAppearance(value)
        }

    private external fun _icon(): Image?

    private external fun _setIcon(icon: Image?)

    /**
     * Null is passed through to native code as is.
     */
    public var icon: Image?
        get() {
            return _icon()
        }
        set(value) {
            _setIcon(value)
        }

    private external fun _iconAnimationMode(): AnimationMode

    private external fun _setIconAnimationMode(iconAnimationMode: AnimationMode)

    public var iconAnimationMode: AnimationMode
        get() {
            return _iconAnimationMode()
        }
        set(value) {
            _setIconAnimationMode(value)
        }

    private external fun _iconMapDirection(): MapDirection?

    private external fun _setIconMapDirection(direction: MapDirection?)

    /**
     * Null is passed through to native code as is.
     */
    public var iconMapDirection: MapDirection?
        get() {
            return _iconMapDirection()
        }
        set(value) {
            _setIconMapDirection(value)
        }

    private external fun _iconOpacity(): Opacity

    private external fun _setIconOpacity(opacity: Opacity)

    public var iconOpacity: Opacity
        get() {
            return _iconOpacity()
        }
        set(value) {
            _setIconOpacity(value)
        }

    private external fun _iconWidth(): LogicalPixel

    private external fun _setIconWidth(width: LogicalPixel)

    public var iconWidth: LogicalPixel
        get() {
            return _iconWidth()
        }
        set(value) {
            _setIconWidth(value)
        }

    private external fun _position(): GeoPointWithElevation

    private external fun _setPosition(position: GeoPointWithElevation)

    public var position: GeoPointWithElevation
        get() {
            return _position()
        }
        set(value) {
            _setPosition(value)
        }

    private external fun _text(): String

    private external fun _setText(text: String)

    public var text: String
        get() {
            return _text()
        }
        set(value) {
            _setText(value)
        }

    private external fun _textStyle(): TextStyle

    private external fun _setTextStyle(style: TextStyle)

    public var textStyle: TextStyle
        get() {
            return _textStyle()
        }
        set(value) {
            _setTextStyle(value)
        }

    private external fun _isDraggable(): Boolean

    private external fun _setDraggable(draggable: Boolean)

    public var isDraggable: Boolean
        get() {
            return _isDraggable()
        }
        set(value) {
            _setDraggable(value)
        }

}
