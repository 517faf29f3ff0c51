package layout

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.geometry.Rect

/**
 * Returns rect moved into this node's coordinate space from sourceCoordinates.
 */
internal fun LayoutCoordinates.toLocalRect(
    sourceCoordinates: LayoutCoordinates,
    rect: Rect
): Rect {
    return localRectFrom(sourceCoordinates, rect)
}

// Moves rect into this node's space by the top-left of the unclipped source bounds.
private fun LayoutCoordinates.localRectFrom(
    sourceCoordinates: LayoutCoordinates,
    rect: Rect
): Rect {
    // Clipping is off, so the offset comes from the full source bounds even when partly hidden.
    return rect.translate(localBoundingBoxOf(sourceCoordinates, false).topLeft)
}
