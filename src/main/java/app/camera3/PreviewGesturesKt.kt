/*
 * Attaches one touch listener that both spots single-finger taps and feeds every event to a
 * ScaleGestureDetector for pinch zoom. Tap state lives in local variables captured by the listener
 * and is reset on each ACTION_DOWN.
 */
package app.camera3

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration
import androidx.camera.view.PreviewView
import androidx.compose.ui.geometry.Offset
import gesture.ZoomGestureListener
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
fun PreviewView.setupTapAndPinch(onTap: (Offset) -> Unit, onScaleChanged: (Float) -> Unit) {
    val gestureDetector = ScaleGestureDetector(context, ZoomGestureListener(onScaleChanged))
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var downX = 0f
    var downY = 0f
    // Once cleared by a second finger or a drag, it stays false until the next ACTION_DOWN.
    var isTapCandidate = false

    setOnTouchListener { _, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                isTapCandidate = true
            }
            MotionEvent.ACTION_POINTER_DOWN -> isTapCandidate = false
            // With a slop of 8 px, a 12 px drift on either axis ends the tap, even if the finger
            // drifts back.
            MotionEvent.ACTION_MOVE ->
                if (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop) isTapCandidate = false
        }
        val isTouched = event.pointerCount == 1
        val isActionUp = event.action == MotionEvent.ACTION_UP
        val isShortTap = (event.eventTime - event.downTime) < ViewConfiguration.getLongPressTimeout()

        // A single-finger lift with no second finger and no drag counts as a tap, and the event
        // still goes on to the scale detector.
        if (isTouched && isActionUp && isShortTap && isTapCandidate) {
            onTap(Offset(event.x, event.y))
        }

        val scaleResult = gestureDetector.onTouchEvent(event)

        // PreviewView's own onTouchEvent runs only when the detector returned true, because &&
        // short-circuits; the combined value is reported as consumed.
        scaleResult && onTouchEvent(event)
    }
}
