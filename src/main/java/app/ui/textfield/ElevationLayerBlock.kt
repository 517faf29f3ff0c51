/*
 * Provides a graphics-layer block that copies the State's current value into the layer's alpha
 * each time the block runs.
 */
package app.ui.textfield

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class ElevationLayerBlock(private val state: State<Float>) : Function1<GraphicsLayerScope, Unit> {
    public override fun invoke(receiver: GraphicsLayerScope) {
        receiver.alpha = state.value
    }
}
