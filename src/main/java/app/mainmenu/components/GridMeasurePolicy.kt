/*
 * Places children in a grid of equal-width cells. measure works out the column count, cell width,
 * row height and total height, then passes the rows to layoutGridItems to place them. Each child
 * is measured with the parent's constraints. Every row takes the tallest child's height, and rows
 * are separated by 20dp.
 */
package app.mainmenu.components

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal class GridMeasurePolicy : MeasurePolicy {

    companion object {

        val instance = GridMeasurePolicy()

        fun layoutGridItems(
            rows: List<List<Placeable>>,
            rowHeight: Int,
            cellWidth: Int,
            scope: Placeable.PlacementScope
        ) {
            var y = 0
            rows.forEachIndexed { rowIndex, row ->
                var x = 0
                row.forEach { placeable ->
                    val xPlacement = x + (cellWidth - placeable.width) / 2
                    with(scope) {
                        placeable.placeRelative(xPlacement, y)
                    }
                    x += cellWidth
                }
                // No gap is added after the last row, which matches the height computed in
                // measure. Each child sits at the top of its row and is centred in its cell; for
                // example, a 300px child in a 333px cell is placed 16px into the cell.
                if (rowIndex < rows.size - 1) y += with(scope) { 20.dp.roundToPx() } + rowHeight
            }
        }
    }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables: List<Placeable> = measurables.map { it.measure(constraints) }

        // As many columns as the widest item fits into the available width
        val rowHeight = placeables.maxOfOrNull { it.height } ?: 0
        val maxItemWidth = placeables.maxOfOrNull { it.width }
        val columns = maxItemWidth?.let { constraints.maxWidth / it }
        // For example, a maxWidth of 1000 and a widest item of 300 give 3 columns, each 333px
        // wide.
        val cellWidth = columns?.let { constraints.maxWidth / it } ?: 0
        // With no children, maxItemWidth is null, so rows is empty and the height comes out as 0.
        val rows: List<List<Placeable>> = columns?.let { placeables.chunked(it) }.orEmpty()

        val spacing = 20.dp.roundToPx()

        val height = rows.size * rowHeight + (rows.size - 1).coerceAtLeast(0) * spacing

        return layout(constraints.maxWidth, height) {
            layoutGridItems(rows, rowHeight, cellWidth, this)
        }
    }
}
