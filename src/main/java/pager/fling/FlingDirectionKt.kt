/*
 * Axis-aware lazy-list helpers: viewport length along the scroll axis, and a velocity classified
 * as a fling direction.
 */
package pager.fling

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.unit.Density
import kotlin.math.abs

internal val LazyListLayoutInfo.singleAxisViewportSize: Int
    get() = if (orientation == Orientation.Vertical) {
        viewportSize.height
    } else {
        viewportSize.width
    }

// Velocities below MinFlingVelocity count as no fling at all.
internal fun Density.flingDirection(velocity: Float): FlingDirection {
    if (abs(velocity) < MinFlingVelocity.toPx()) {
        return FlingDirection.neutral
    }
    // The sign picks the direction; if the threshold were 50 px, 120 gives forward and -30 gives
    // neutral.
    if (velocity > 0f) {
        return FlingDirection.forward
    }
    return FlingDirection.backward
}
