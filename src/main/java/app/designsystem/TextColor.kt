/*
 * Names the text colors, each constant holding a "Text/Name" key. Most names have an Opposite or
 * Secondary variant alongside the base color.
 */
package app.designsystem

internal enum class TextColor(val typeOfColor: String) {
    PRIMARY("Text/Primary"),
    PRIMARY_OPPOSITE("Text/PrimaryOpposite"),
    SECONDARY("Text/Secondary"),
    SECONDARY_OPPOSITE("Text/SecondaryOpposite"),
    TERTIARY("Text/Tertiary"),
    DISABLED("Text/Disabled"),
    DISABLED_OPPOSITE("Text/DisabledOpposite"),
    CRITICAL("Text/Critical"),
    ACTION("Text/Action"),
    LINK("Text/Link"),
    ACTION_SECONDARY("Text/ActionSecondary"),
    PRIMARY_ADDITIONAL("Text/PrimaryAdditional")
}
