package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Only points has no default; the default width is one logical pixel and erasedPart starts at 0.0.
 */
data class PolylineOptions(
    val points: List<GeoPoint>,
    val width: LogicalPixel = LogicalPixel(1.0f),
    val color: Color = Color(),
    val erasedPart: Double = 0.0,
    val dashedPolylineOptions: DashedPolylineOptions? = null,
    val gradientPolylineOptions: GradientPolylineOptions? = null,
    val visible: Boolean = true,
    /** Any kotlin object, that will be carried along with this geometry */
    val userData: Any? = null,
    /** Determines the order of overlaying map objects. */
    val zIndex: ZIndex = ZIndex(0),
    /** Optional LevelId. */
    val levelId: LevelId? = null,
) {
    /**
     * The empty companion object exists so extensions can be declared on
     * PolylineOptions.Companion.
     */
    companion object
}
