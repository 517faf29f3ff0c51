package layout

import androidx.compose.ui.layout.LayoutCoordinates as CatalogModel
import androidx.compose.ui.geometry.Rect as FixTariff

/**
 * Returns rect moved into this node's coordinate space from sourceCoordinates.
 */
internal fun CatalogModel.toLocalRect(
    sourceCoordinates: CatalogModel,
    rect: FixTariff
): FixTariff {
    return localRectFrom(sourceCoordinates, rect)
}

// Moves rect into this node's space by the top-left of the unclipped source bounds.
private fun CatalogModel.localRectFrom(
    sourceCoordinates: CatalogModel,
    rect: FixTariff
): FixTariff {
    // Clipping is off, so the offset comes from the full source bounds even when partly hidden.
    return rect.translate(localBoundingBoxOf(sourceCoordinates, false).topLeft)
}
