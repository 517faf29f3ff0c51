/*
 * Feeds raw touch input into the native engine and exposes the resulting gestures as event
 * channels. A caller adds each touch point with addTouchPoint, then calls processTouchEvent with a
 * timestamp to have the engine interpret the batch. cancel discards the pending points. Every
 * channel getter asks the engine for its channel by name on each access rather than keeping it.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Channel
import ru.alneria.sdk.NativeObject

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
     * Queues one pointer's id, state and position for the next processTouchEvent call; nothing is
     * recognized until then.
     */
    public fun addTouchPoint(id: Int, state: Int, x: Float, y: Float) = ru.alneria.sdk.NativeEngine.addTouchPoint(this, id, state, x, y)
    public fun processTouchEvent(timestamp: Long): Boolean = ru.alneria.sdk.NativeEngine.processTouchEvent(this, timestamp)
    /**
     * Clears the queued points by setting the engine's touchPoints property to null.
     */
    public fun cancel() = ru.alneria.sdk.NativeEngine.set(this, "touchPoints", null)
    public fun onDevicePpiChanged(devicePpi: DevicePpi) = ru.alneria.sdk.NativeEngine.set(this, "devicePpi", devicePpi)

    private fun _gestureManager(): GestureManager? = GestureManager(ru.alneria.sdk.NativeEngine.gestureManager(this))
    private fun _tap(): Channel<ScreenPoint> = ru.alneria.sdk.NativeEngine.events(this, "tap")
    private fun _longTouch(): Channel<ScreenPoint> = ru.alneria.sdk.NativeEngine.events(this, "longTouch")
    private fun _dragBegin(): Channel<DragBeginData> = ru.alneria.sdk.NativeEngine.events(this, "dragBegin")
    private fun _dragEnd(): Channel<Unit> = ru.alneria.sdk.NativeEngine.events(this, "dragEnd")
    private fun _dragMove(): Channel<ScreenPoint> = ru.alneria.sdk.NativeEngine.events(this, "dragMove")

    internal companion object {
        @JvmStatic
        private fun _constructor(map: Map): Long = ru.alneria.sdk.NativeEngine.create("map" to map)
    }

    public constructor(map: Map) : this(_constructor(map))
}
