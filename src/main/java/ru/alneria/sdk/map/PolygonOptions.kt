package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Only contours has no default; the stroke width defaults to zero logical pixels.
 */
data class PolygonOptions(
    val contours: List<List<GeoPoint>>,
    val color: Color = Color(),
    val strokeWidth: LogicalPixel = LogicalPixel(0.0f),
    val strokeColor: Color = Color(),
    val visible: Boolean = true,
    /** Any kotlin object, that will be carried along with this geometry */
    val userData: Any? = null,
    /** Determines the order of overlaying map objects. */
    val zIndex: ZIndex = ZIndex(0),
    /** Optional LevelId. */
    val levelId: LevelId? = null,
) {
    /**
     * The empty companion object exists so extensions can be declared on PolygonOptions.Companion.
     */
    companion object
}
