package org.koin.generated.DefaultKy

public class ZoomPanGestureHandler(
  val zoom: m3.c2_2<Float>,
  val offsetX: m3.c2_2<Float>,
  val offsetY: m3.c2_2<Float>,
) : ml.o_2<g4.f_2, g4.f_2, Float, Float, Unit> {
  public override operator fun invoke(
    centroid: g4.f_2,
    pan: g4.f_2,
    scaleChange: Float,
    rotation: Float,
  ): Unit {
    val panValue = pan.t()
    val newZoom = zoom.value * scaleChange
    // A scale step that would push zoom outside 1 to 2 is dropped entirely, not clamped.
    if(newZoom in 1f..2f) {
      zoom.value = newZoom
    }
    // The pan is scaled by this gesture's scale change, not by the total zoom.
    val dx = (g4.f_2.m(panValue) * scaleChange).toDouble()
    val dy = (g4.f_2.n(panValue) * scaleChange).toDouble()
    // The pan is rotated by a fixed angle of zero.
    val angle = 0.0
    offsetX.value = offsetX.value + (dx * Math.cos(angle) - Math.sin(angle) * dy).toFloat()
    offsetY.value = offsetY.value + (Math.cos(angle) * dy + Math.sin(angle) * dx).toFloat()
    return Unit
  }
}
