/*
 * Names the icon colors, each constant holding an "Icon/Name" key; here the spelling is TERTIARY.
 */
package app.designsystem

internal enum class IconColor(val typeOfColor: String) {
    PRIMARY("Icon/Primary"),
    PRIMARY_OPPOSITE("Icon/PrimaryOpposite"),
    SECONDARY("Icon/Secondary"),
    TERTIARY("Icon/Tertiary"),
    DISABLED("Icon/Disabled"),
    DISABLED_OPPOSITE("Icon/DisabledOpposite"),
    ACTIVE("Icon/Active"),
    CRITICAL("Icon/Critical"),
    ACCENT("Icon/Accent")
}
