/*
 * Names the control colors, each constant holding a "Controls/Name" key. TETRIARY keeps the same
 * spelling as BackgroundColor's.
 */
package app.designsystem

internal enum class ControlsColor(val typeOfColor: String) {
    PRIMARY("Controls/Primary"),
    PRIMARY_OPPOSITE("Controls/PrimaryOpposite"),
    SECONDARY("Controls/Secondary"),
    SECONDARY_OPPOSITE_20("Controls/SecondaryOpposite20"),
    TETRIARY("Controls/Tetriary"),
    DISABLED("Controls/Disabled"),
    ACCENT("Controls/Accent"),
    CRITICAL("Controls/Critical"),
    NATIVE("Controls/Native"),
    ORDER("Controls/Order")
}
