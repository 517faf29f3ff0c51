/*
 * Provides a graphics-layer block that sets the layer's alpha to the State's current value on each
 * invocation.
 */
package app.ui.textfield

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class ShadowLayerBlock(private val state: State<Float>) : Function1<GraphicsLayerScope, Unit> {
    public override fun invoke(receiver: GraphicsLayerScope) {
        receiver.alpha = state.value
    }
}
