/*
 * Lists color group names; most equal the prefix before "/" in the color enums' keys.
 */
package app.designsystem

internal enum class ColorCategory(val value: String) {
    TEXT("Text"),
    ICON("Icon"),
    CONTROLS("Controls"),
    BACKGROUND("Background"),
    STROKE("Stroke"),
    PIN("Pin"),
    BRAND("Brand"),
    BRAND_ADDITIONAL("BrandAdditional")
}
