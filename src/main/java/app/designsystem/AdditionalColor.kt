/*
 * Names the additional brand colors, each constant holding a key of the form "Additional/Name".
 * That prefix is "Additional", which differs from the "BrandAdditional" value ColorCategory gives
 * this group.
 */
package app.designsystem

/**
 * Keys contain no spaces, so they pass through ColorResolver's space stripping unchanged.
 */
internal enum class AdditionalColor(val typeOfColor: String) {
    BRAND_ADDITIONAL_BLACK("Additional/Black"),
    BRAND_ADDITIONAL_BLACK_A("Additional/BlackA"),
    BRAND_ADDITIONAL_YELLOW("Additional/Yellow"),
    BRAND_ADDITIONAL_DARK_YELLOW("Additional/DarkYellow"),
    BRAND_ADDITIONAL_DARK_YELLOW_A("Additional/DarkYellowA"),
    BRAND_ADDITIONAL_LIGHT_YELLOW("Additional/LightYellow"),
    BRAND_ADDITIONAL_LIGHT_YELLOW_A("Additional/LightYellowA"),
    BRAND_ADDITIONAL_TURQUOISE("Additional/Turquoise"),
    BRAND_ADDITIONAL_DARK_TURQUOISE("Additional/DarkTurquoise"),
    BRAND_ADDITIONAL_DARK_TURQUOISE_A("Additional/DarkTurquoiseA"),
    BRAND_ADDITIONAL_LIGHT_TURQUOISE("Additional/LightTurquoise"),
    BRAND_ADDITIONAL_LIGHT_TURQUOISE_A("Additional/LightTurquoiseA"),
    BRAND_ADDITIONAL_RED("Additional/Red"),
    BRAND_ADDITIONAL_RED_A("Additional/RedA"),
    BRAND_ADDITIONAL_LIGHT_RED("Additional/LightRed"),
    BRAND_ADDITIONAL_LIGHT_RED_A("Additional/LightRedA")
}
