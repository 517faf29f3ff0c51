/*
 * Groups the palette into nested holder classes by role (text, icon, controls, background, stroke
 * and brand), plus a single top-level greenSb color. These are plain classes without equals or
 * copy, so two palettes with equal colors are still distinct objects. Changing one color means
 * building new instances.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Every constructor parameter is required, so any provider must pass all six groups and greenSb.
 */
class ThemeColors(
    val text: TextColors,
    val icon: IconColors,
    val controls: ControlColors,
    val background: BackgroundColors,
    val stroke: StrokeColors,
    val brand: BrandColors,
    val greenSb: Color
) {
    /**
     * Holds thirteen text colors, several of them paired with an Opposite variant, such as primary
     * and primaryOpposite.
     */
    class TextColors(
        val primary: Color,
        val primaryOpposite: Color,
        val secondary: Color,
        val secondaryOpposite: Color,
        val tertiary: Color,
        val disabled: Color,
        val disabledOpposite: Color,
        val critical: Color,
        val action: Color,
        val link: Color,
        val actionSecondary: Color,
        val primaryAdditional: Color,
        val tetriaryOpposite: Color
    )

    class IconColors(
        val primary: Color,
        val primaryOpposite: Color,
        val secondary: Color,
        val tertiary: Color,
        val disabled: Color,
        val disabledOpposite: Color,
        val active: Color,
        val critical: Color,
        val accent: Color
    )

    class ControlColors(
        val primary: Color,
        val primaryOpposite: Color,
        val secondary: Color,
        val secondaryOpposite20: Color,
        val tertiary: Color,
        val disabled: Color,
        val primaryDisabled: Color,
        val accent: Color,
        val critical: Color,
        val highlight: Color,
        val order: Color
    )

    /**
     * Holds twenty background colors, the largest group; overlay, overlay80 and overlay20 are
     * independent values, and none is computed from another.
     */
    class BackgroundColors(
        val primary: Color,
        val secondary: Color,
        val tertiary: Color,
        val primePastel: Color,
        val overlay: Color,
        val overlay80: Color,
        val overlay20: Color,
        val order: Color,
        val availableZone: Color,
        val critical: Color,
        val referralPastel: Color,
        val criticalPastel: Color,
        val successPastel: Color,
        val linkPastel: Color,
        val accentPastel: Color,
        val accent: Color,
        val shimmer: Color,
        val primaryOpposite: Color,
        val secondaryOpposite: Color,
        val tetriaryOpposite: Color
    )

    /**
     * Holds six stroke colors.
     */
    class StrokeColors(
        val primary: Color,
        val secondary: Color,
        val secondaryOpposite: Color,
        val highlight: Color,
        val accent: Color,
        val nativeOpposite: Color
    )

    class BrandColors(
        val accentLogo: Color
    )
}
