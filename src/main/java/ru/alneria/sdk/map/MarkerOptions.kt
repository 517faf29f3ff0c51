/*
 * Immutable settings for a map marker. The position and the icon (which may be null) must be
 * given. Anchor, text, opacity, visibility, dragging, icon width, user data, z-order, level and
 * animation fall back to defaults when omitted.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.geometry.GeoPointWithElevation

data class MarkerOptions(
    val position: GeoPointWithElevation,
    val icon: Image?,
    val iconMapDirection: MapDirection? = null,
    val anchor: Anchor = Anchor(0.5f, 0.5f),
    val text: String? = null,
    val textStyle: TextStyle? = null,
    val iconOpacity: Opacity = Opacity(1.0f),
    val visible: Boolean = true,
    val draggable: Boolean = false,
    val iconWidth: LogicalPixel = LogicalPixel(0.0f),
    val userData: Any? = null,
    val zIndex: ZIndex = ZIndex(0),
    val animatedAppearance: Boolean = true,
    val levelId: LevelId? = null,
    val iconAnimationMode: AnimationMode = AnimationMode.NORMAL
) {
    companion object
}
