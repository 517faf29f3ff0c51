/*
 * Holds two fixed composable lambdas: one draws a DragHandle, the other is empty BoxScope content.
 */
package dalrodex.today.weldarel

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope
import app.compose.DragHandle

internal object ComposableSingletons {
    val firstComposable: @Composable () -> Unit = {
        DragHandle()
    }

    val secondComposable: @Composable BoxScope.() -> Unit = {}
}
