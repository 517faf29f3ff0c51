/*
 * Provides a graphics-layer block that reads state.value each time it runs and sets the layer's
 * alpha to it, so the latest value is always applied.
 */
package app.ui.textfield

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class AlphaLayerBlock(private val state: State<Float>) : Function1<GraphicsLayerScope, Unit> {
    public override fun invoke(receiver: GraphicsLayerScope) {
        receiver.alpha = state.value
    }
}
