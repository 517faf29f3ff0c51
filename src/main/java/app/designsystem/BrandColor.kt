/*
 * Names the brand colors, each constant holding a "Brand/Name" key; note the lowercase "vkCombo"
 * key.
 */
package app.designsystem

internal enum class BrandColor(val typeOfColor: String) {
    BRAND_ACCENT("Brand/Accent"),
    BRAND_ACCENT_LOGO("Brand/AccentLogo"),
    BRAND_ACCENT_DARK("Brand/AccentDark"),
    BRAND_PRIMARY_LIGHT("Brand/PrimaryLight"),
    BRAND_PRIMARY("Brand/Primary"),
    BRAND_PRIMARY_DARK("Brand/PrimaryDark"),
    BRAND_PRIMARY_DARKER("Brand/PrimaryDarker"),
    BRAND_VK_COMBO("Brand/vkCombo")
}
