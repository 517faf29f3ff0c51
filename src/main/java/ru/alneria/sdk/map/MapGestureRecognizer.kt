package ru.alneria.sdk.map

import ru.alneria.sdk.Channel
import ru.alneria.sdk.NativeObject

/**
 * Wraps a native gesture recognizer; every member forwards to native code through the pointer held
 * by NativeObject.
 */
public class MapGestureRecognizer internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    public val gestureManager: GestureManager?
        get() = _gestureManager()
    public val tap: Channel<ScreenPoint>
        get() = _tap()
    public val longTouch: Channel<ScreenPoint>
        get() = _longTouch()
    public val dragBegin: Channel<DragBeginData>
        get() = _dragBegin()
    public val dragEnd: Channel<Unit>
        get() = _dragEnd()
    public val dragMove: Channel<ScreenPoint>
        get() = _dragMove()
    /**
     * Touch points are collected first and then consumed by processTouchEvent, so add every
     * pointer of an event before processing it.
     */
    public external fun addTouchPoint(id: Int, state: Int, x: Float, y: Float)
    /**
     * Returns whether the accumulated touches were handled as a gesture.
     */
    public external fun processTouchEvent(timestamp: Long): Boolean
    public external fun cancel()
    public external fun onDevicePpiChanged(devicePpi: DevicePpi)

    private external fun _gestureManager(): GestureManager?
    private external fun _tap(): Channel<ScreenPoint>
    private external fun _longTouch(): Channel<ScreenPoint>
    private external fun _dragBegin(): Channel<DragBeginData>
    private external fun _dragEnd(): Channel<Unit>
    private external fun _dragMove(): Channel<ScreenPoint>

    internal companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }

    /**
     * Builds a recognizer bound to the given map through the native constructor.
     */
    public constructor(map: Map) : this(_constructor(map))
}
