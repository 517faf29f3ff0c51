/*
 * Lazy-grid helpers that take the main-axis part of viewport size, item size and item offset;
 * vertical grids use height and y, horizontal grids use width and x.
 */
package pager.fling

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo

internal val LazyGridLayoutInfo.singleAxisViewportSize: Int
    get() = if (orientation == Orientation.Vertical) {
        viewportSize.height
    } else {
        viewportSize.width
    }

internal fun LazyGridItemInfo.mainAxisSize(orientation: Orientation): Int =
    if (orientation == Orientation.Vertical) {
        size.height
    } else {
        size.width
    }

/**
 * Only the scroll-axis coordinate is returned; the cross-axis position is dropped.
 */
internal fun LazyGridItemInfo.mainAxisOffset(orientation: Orientation): Int =
    if (orientation == Orientation.Vertical) {
        offset.y
    } else {
        offset.x
    }
