/*
 * Reads each child's preferred width, groups the children into rows of one or two, then measures
 * and stacks those rows from top to bottom. Pairing is decided from max intrinsic widths against
 * two fixed slot widths. The same row list drives measuring, the height sum and placement, so all
 * three stay consistent. The layout always takes the incoming max width.
 */
package app.meltatec.additionalinfo

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/**
 * Places children two per row when both fit side by side, otherwise one per row.
 */
internal object CarOptionsGridMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val containerWidth = constraints.maxWidth
        // Integer halving: with a 301 px container and spacing that rounds to 8 px, the left slot
        // is 150 px and the right slot is 301 - 150 - 8 = 143 px.
        val halfWidth = containerWidth / 2
        val horizontalSpacing = 8.dp.roundToPx()
        val verticalSpacing = 8.dp.roundToPx()

        // Intrinsic widths are queried before any measure call, because Compose allows a
        // Measurable to be measured only once per pass.
        val contentWidths = measurables.map { it.maxIntrinsicWidth(constraints.maxHeight) }
        val rows =
            buildList {
                var index = 0
                while (index < measurables.size) {
                    val hasNext = index + 1 < measurables.size
                    // Example with a 300 px container and 8 px spacing (slots 150 and 142): widths
                    // 120, 140, 200 and 100 give rows [0,1], [2] and [3]. The last child sits
                    // alone because it has no partner.
                    if (!hasNext ||
                        contentWidths[index] > halfWidth ||
                        contentWidths[index + 1] > constraints.maxWidth - halfWidth - horizontalSpacing
                    ) {
                        add(Row(indices = listOf(index)))
                        index += 1
                    } else {
                        add(Row(indices = listOf(index, index + 1)))
                        index += 2
                    }
                }
            }

        val placeables = arrayOfNulls<Placeable>(measurables.size)
        for (row in rows) {
            if (row.indices.size == 2) {
                placeables[row.indices[0]] =
                    measurables[row.indices[0]].measure(constraints.copy(minWidth = 0, maxWidth = halfWidth))
                placeables[row.indices[1]] =
                    measurables[row.indices[1]].measure(
                        constraints.copy(minWidth = 0, maxWidth = constraints.maxWidth - halfWidth - horizontalSpacing),
                    )
            } else {
                // A child alone on its row may use the full container width.
                placeables[row.indices[0]] = measurables[row.indices[0]].measure(constraints.copy(minWidth = 0))
            }
        }

        // Spacing is counted only between rows. For example, rows 40, 30 and 50 px high with 8 px
        // spacing give 136. With no children, the height is 0.
        val height =
            rows.foldIndexed(0) { index, acc, row ->
                val rowHeight = row.indices.maxOf { placeables[it]!!.height }
                acc + rowHeight + if (index < rows.lastIndex) verticalSpacing else 0
            }

        return layout(width = constraints.maxWidth, height = height) {
            var y = 0
            for (row in rows) {
                val rowHeight = row.indices.maxOf { placeables[it]!!.height }
                if (row.indices.size == 2) {
                    placeables[row.indices[0]]!!.placeRelative(x = 0, y = y)
                    placeables[row.indices[1]]!!.placeRelative(x = halfWidth + horizontalSpacing, y = y)
                } else {
                    placeables[row.indices[0]]!!.placeRelative(x = 0, y = y)
                }
                // The spacing added after the final row is never read, so it does not change the
                // placement.
                y += rowHeight + verticalSpacing
            }
        }
    }
}
