package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.Meter
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Describes a circle.
 *
 * @param position Circle center.
 * @param radius Circle radius.
 * @param color Circle color.
 * @param strokeWidth Circle stroke width.
 * @param strokeColor Circle stroke color.
 * @param dashedStrokeOptions Options responsible for dashed circle rendering.
 * @param visible Visibility flag.
 * @param userData Circle user data.
 * @param zIndex Specifies the order in which objects are drawn on the screen, relative to one another.
 * @param levelId Map level id.
 */
public data class CircleOptions(
    val position: GeoPoint,
    val radius: Meter,
    val color: Color = Color(),
    val strokeWidth: LogicalPixel = LogicalPixel(0f),
    val strokeColor: Color = Color(),
    val dashedStrokeOptions: DashedStrokeCircleOptions? = null,
    val visible: Boolean = true,
    val userData: Any? = null,
    val zIndex: ZIndex = ZIndex(0),
    val levelId: LevelId? = null
) {

    /**
     * Kept empty so that companion extension functions can be declared on this type from
     * elsewhere.
     */
    public companion object {
    }
}
