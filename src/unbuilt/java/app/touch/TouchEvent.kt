/*
 * Holds one touch sample: position, uptime, type code and source MotionEvent.
 */
package app.touch

import android.view.MotionEvent

class TouchEvent(
    private val position: Long,
    private val uptimeMillis: Long,
    private val type: Int,
    private val nativeEvent: MotionEvent
): Badge
