package ru.alneria.sdk.map

/**
 * Options for creating a cluster object that will be displayed on the map.
 */
public data class SimpleClusterOptions(
    val icon: Image?,
    val iconMapDirection: MapDirection? = null,
    val anchor: Anchor = Anchor(0.5F, 0.5F),
    val text: String? = null,
    val textStyle: TextStyle? = null,
    val iconOpacity: Opacity = Opacity(1.0F),
    val iconWidth: LogicalPixel = LogicalPixel(0.0F),
    val userData: Any? = null,
    val zIndex: ZIndex = ZIndex(0),
    val animatedAppearance: Boolean = true,
    val iconAnimationMode: AnimationMode = AnimationMode.NORMAL,
) {
    /**
     * By default the icon is centred on the point (anchor 0.5, 0.5), fully opaque, and drawn at
     * z-index 0 with animated appearance.
     */
    public companion object
}
