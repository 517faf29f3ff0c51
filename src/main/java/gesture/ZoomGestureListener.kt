/*
 * Forwards each pinch step's scale factor to a callback; returning true makes every reported
 * factor relative to the previous step.
 */
package gesture

import android.view.ScaleGestureDetector

class ZoomGestureListener(
    private val onZoomChanged: (Float) -> Unit
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        onZoomChanged(detector.scaleFactor)
        return true
    }
}
