/*
 * Lays out the content's children with CarOptionsGridMeasurePolicy and passes the caller's
 * modifier through to Layout.
 */
package app.meltatec.additionalinfo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun CarOptionsGridLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The policy is a stateless singleton, so remember only keeps the same reference across
    // recompositions.
    val measurePolicy = remember { CarOptionsGridMeasurePolicy }
    Layout(
        modifier = modifier,
        measurePolicy = measurePolicy,
        content = content,
    )
}
