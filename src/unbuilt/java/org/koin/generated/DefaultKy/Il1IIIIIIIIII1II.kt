/*
 * Takes centroid, pan, zoom and rotation, of which only pan and zoom are used. It stores a new
 * scale in if_ and a clamped offset in for_. It then passes pan Y, divided by the updated scale,
 * to eo.i_2.d along with do_ and case_.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda
import kotlin.math.pow
import m3.i5_2

class Il1IIIIIIIIII1II(
  @JvmField val do_: eo.o0_2,
  @JvmField val if_: m3.c2_2<Float>,
  @JvmField val for_: m3.c2_2<g4.f_2>,
  @JvmField val new_: i5_2<Float>,
  @JvmField val try_: i5_2<Float>,
  @JvmField val case_: k2.u0_2
) : Lambda<Unit>(4),
ml.o_2<g4.f_2, g4.f_2, Float, Float, Unit> {
  override fun invoke(
    centroid: g4.f_2,
    pan: g4.f_2,
    zoom: Float,
    rotation: Float
  ) {
    val panPacked = pan.t()
    // Zoom is applied more strongly above 1.1, and the scale is kept within 1..2
    val exponent = if (zoom > 1.1f) 2.0f else 1.0f
    val newScale = (l1llllllllllll1lll.if_(if_) * zoom.pow(exponent)).coerceIn(1.0f, 2.0f)
    val currentX = g4.f_2.m(for_.value.t())
    val panX = g4.f_2.m(panPacked)
    // With newScale 2.0 the factor is 2.5, so a pan X of 10 shifts the offset by 25 before
    // clamping to ±new_.value.
    val panFactor = 0.5f + newScale
    val currentY = g4.f_2.n(for_.value.t())
    val newY = g4.f_2.n(panPacked) * panFactor + currentY
    if_.value = newScale
    for_.value = g4.f_2.d(
      g4.g_2.a(
        (panX * panFactor + currentX).coerceIn(-new_.value, new_.value),
        newY.coerceIn(-try_.value, try_.value)
      )
    )
    val scaledPanY = g4.f_2.n(panPacked) / l1llllllllllll1lll.if_(if_)
    eo.i_2.d(do_, null, null, lllllll11llllllll(case_, scaledPanY, null), 3, null)
  }
}
