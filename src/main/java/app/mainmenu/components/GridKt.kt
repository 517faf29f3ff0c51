/*
 * Lays out its children using the shared GridMeasurePolicy instance, so every Grid reuses one
 * stateless measure policy across recompositions.
 */
package app.mainmenu.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
internal fun Grid(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = remember { GridMeasurePolicy.instance }
    )
}
