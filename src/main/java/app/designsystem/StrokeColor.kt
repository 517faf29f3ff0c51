/*
 * Names the stroke colors, each constant holding a "Stroke/Name" key.
 */
package app.designsystem

internal enum class StrokeColor(val typeOfColor: String) {
    PRIMARY("Stroke/Primary"),
    SECONDARY("Stroke/Secondary"),
    SECONDARY_OPPOSITE("Stroke/SecondaryOpposite"),
    NATIVE("Stroke/Native"),
    ACCENT("Stroke/Accent")
}
