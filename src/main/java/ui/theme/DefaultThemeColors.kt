/*
 * Declares the composition local that carries ThemeColors, along with its fallback value. If no
 * provider sets the local above a composable, reading it yields the palette from
 * createDefaultColors. Every slot in that palette is Color.Unspecified, so real colors appear only
 * once a provider supplies a ThemeColors. The theme object reads this local through its colors
 * getter.
 */
package ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * A static local does not track individual readers, so changing the provided value recomposes the
 * whole subtree under the provider. The default factory runs only when the local is read without a
 * provider.
 */
val LocalCitydriveColors: ProvidableCompositionLocal<ThemeColors> = staticCompositionLocalOf(::createDefaultColors)

/**
 * Every field of every group, plus greenSb, is set to Unspecified. ThemeColors constructors have
 * no default arguments, so adding a color there requires a matching entry here, or this will not
 * compile.
 */
private fun createDefaultColors(): ThemeColors {
    // neutral is only an alias for the Color companion, used to reach Unspecified.
    val neutral = Color
    return ThemeColors(
        text = ThemeColors.TextColors(
            primary = neutral.Unspecified,
            primaryOpposite = neutral.Unspecified,
            secondary = neutral.Unspecified,
            secondaryOpposite = neutral.Unspecified,
            tertiary = neutral.Unspecified,
            disabled = neutral.Unspecified,
            disabledOpposite = neutral.Unspecified,
            critical = neutral.Unspecified,
            action = neutral.Unspecified,
            link = neutral.Unspecified,
            actionSecondary = neutral.Unspecified,
            primaryAdditional = neutral.Unspecified,
            tetriaryOpposite = neutral.Unspecified
        ),
        icon = ThemeColors.IconColors(
            primary = neutral.Unspecified,
            primaryOpposite = neutral.Unspecified,
            secondary = neutral.Unspecified,
            tertiary = neutral.Unspecified,
            disabled = neutral.Unspecified,
            disabledOpposite = neutral.Unspecified,
            active = neutral.Unspecified,
            critical = neutral.Unspecified,
            accent = neutral.Unspecified
        ),
        controls = ThemeColors.ControlColors(
            primary = neutral.Unspecified,
            primaryOpposite = neutral.Unspecified,
            secondary = neutral.Unspecified,
            secondaryOpposite20 = neutral.Unspecified,
            tertiary = neutral.Unspecified,
            disabled = neutral.Unspecified,
            primaryDisabled = neutral.Unspecified,
            accent = neutral.Unspecified,
            critical = neutral.Unspecified,
            highlight = neutral.Unspecified,
            order = neutral.Unspecified
        ),
        background = ThemeColors.BackgroundColors(
            primary = neutral.Unspecified,
            secondary = neutral.Unspecified,
            tertiary = neutral.Unspecified,
            primePastel = neutral.Unspecified,
            overlay = neutral.Unspecified,
            overlay80 = neutral.Unspecified,
            overlay20 = neutral.Unspecified,
            order = neutral.Unspecified,
            availableZone = neutral.Unspecified,
            critical = neutral.Unspecified,
            referralPastel = neutral.Unspecified,
            criticalPastel = neutral.Unspecified,
            successPastel = neutral.Unspecified,
            linkPastel = neutral.Unspecified,
            accentPastel = neutral.Unspecified,
            accent = neutral.Unspecified,
            shimmer = neutral.Unspecified,
            primaryOpposite = neutral.Unspecified,
            secondaryOpposite = neutral.Unspecified,
            tetriaryOpposite = neutral.Unspecified
        ),
        stroke = ThemeColors.StrokeColors(
            primary = neutral.Unspecified,
            secondary = neutral.Unspecified,
            secondaryOpposite = neutral.Unspecified,
            highlight = neutral.Unspecified,
            accent = neutral.Unspecified,
            nativeOpposite = neutral.Unspecified
        ),
        brand = ThemeColors.BrandColors(
            accentLogo = neutral.Unspecified
        ),
        greenSb = neutral.Unspecified
    )
}
