/*
 * Lays out all children stacked at the start-top corner, in a box as large as the largest child in
 * each dimension, and writes that size into the shared AnimatedSizeState. Intrinsic queries
 * likewise take the largest value over the children, or 0 when there are none. Once a lookahead
 * pass has measured, ordinary passes stop overwriting the recorded size, so the state keeps the
 * lookahead result.
 */
package ui.animation

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.math.max

private class SizeMeasurePolicy(private val scope: AnimatedSizeState) : MeasurePolicy {
    /**
     * Set to true on the first lookahead pass and never reset, so after that only lookahead passes
     * update scope.size.
     */
    private var sizeSetOnce = false
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        // maxOfOrNull returns null for an empty list, so no children gives 0; for example, widths
        // 40 and 70 give 70.
        return measurables.maxOfOrNull { it.maxIntrinsicWidth(height) }
            ?: 0
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return measurables.maxOfOrNull { it.minIntrinsicHeight(width) }
            ?: 0
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return measurables.maxOfOrNull { it.maxIntrinsicHeight(width) }
            ?: 0
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return measurables.maxOfOrNull { it.minIntrinsicWidth(height) }
            ?: 0
    }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        var maxWidth = 0
        var maxHeight = 0
        // Every child gets the same incoming constraints. For example, children of 100x20 and
        // 60x50 give a box of 100x50.
        val placeables = measurables.map { measurable ->
            measurable.measure(constraints).also {
                maxWidth = max(maxWidth, it.width)
                maxHeight = max(maxHeight, it.height)
            }
        }

        // The lookahead pass always records the measured size; other passes only record it
        // until a lookahead pass has set it once.
        if (isLookingAhead) {
            sizeSetOnce = true
            // size is snapshot state, so writing it notifies everything that reads the size.
            scope.size.value = IntSize(maxWidth, maxHeight)
        } else if (!sizeSetOnce) {
            scope.size.value = IntSize(maxWidth, maxHeight)
        }

        // Every child is placed at (0, 0), so children overlap and smaller ones sit at the
        // start-top corner of the box.
        return layout(maxWidth, maxHeight) {
            placeables.forEach {
                it.placeRelative(0, 0)
            }
        }
    }
}
