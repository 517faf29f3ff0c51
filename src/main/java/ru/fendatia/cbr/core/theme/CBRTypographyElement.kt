package ru.fendatia.cbr.core.theme

/** The text styles of the SDK's theme: size in sp and whether the text is bold. */
enum class CBRTypographyElement(val sizeSp: Float, val isBold: Boolean) {
    HEADLINE1(24f, true),
    HEADLINE2(20f, true),
    SUBTITLE2(16f, false),
    BODY(14f, false),
}
