/*
 * Graphics-layer block that passes alphaState's current value to A if useStart is true, else to z,
 * then passes 30f times density to y, e.g. 60f at density 2.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.graphics.GraphicsLayerScope
import m3.i5_2

public class ElevationLambda(
  private val useStart: Boolean,
  private val alphaState: i5_2<Float>,
) : Function1<GraphicsLayerScope, Unit> {
  public override fun invoke(it: GraphicsLayerScope) {
    if (useStart) {
      it.A(alphaState.getValue())
    } else {
       it.z(alphaState.getValue())
    }
    it.y(30f * it.density)
  }
}
