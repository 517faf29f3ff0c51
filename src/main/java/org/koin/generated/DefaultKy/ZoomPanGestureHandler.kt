/*
 * Gesture callback that multiplies zoom by each scale change, keeping the product only while it
 * stays within 1 to 2. It adds the pan, scaled by the same change, to both offsets; centroid and
 * rotation are ignored.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

public class ZoomPanGestureHandler(
  val zoom: MutableState<Float>,
  val offsetX: MutableState<Float>,
  val offsetY: MutableState<Float>,
) : (Offset, Offset, Float, Float) -> Unit {
  public override operator fun invoke(
    centroid: Offset,
    pan: Offset,
    scaleChange: Float,
    rotation: Float,
  ): Unit {
    val newZoom = zoom.value * scaleChange
    // For example, zoom 1.8 with change 1.2 gives 2.16, so zoom stays 1.8, yet the pan below is
    // still scaled by 1.2.
    if(newZoom in 1f..2f) {
      zoom.value = newZoom
    }
    val dx = (pan.x * scaleChange).toDouble()
    val dy = (pan.y * scaleChange).toDouble()
    // The pan is rotated by a fixed angle of zero.
    val angle = 0.0
    // With angle 0, cos is 1 and sin is 0, so offsetX gains exactly dx and offsetY exactly dy.
    offsetX.value = offsetX.value + (dx * Math.cos(angle) - Math.sin(angle) * dy).toFloat()
    offsetY.value = offsetY.value + (Math.cos(angle) * dy + Math.sin(angle) * dx).toFloat()
    return Unit
  }
}
