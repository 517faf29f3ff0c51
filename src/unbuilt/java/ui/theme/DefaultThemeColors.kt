package ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Static local: providing a new value recomposes the whole provided subtree, not just readers.
 * Defaults apply where nothing is provided.
 */
val LocalCitydriveColors: ProvidableCompositionLocal<ThemeColors> = staticCompositionLocalOf(::createDefaultColors)

private fun createDefaultColors(): ThemeColors {
    // Every default slot comes from the same call on Color, so without a provider all roles share
    // one source.
    val neutral = Color
    return ThemeColors(
        text = ThemeColors.TextColors(
            primary = neutral.j(),
            primaryOpposite = neutral.j(),
            secondary = neutral.j(),
            secondaryOpposite = neutral.j(),
            tertiary = neutral.j(),
            disabled = neutral.j(),
            disabledOpposite = neutral.j(),
            critical = neutral.j(),
            action = neutral.j(),
            link = neutral.j(),
            actionSecondary = neutral.j(),
            primaryAdditional = neutral.j(),
            tetriaryOpposite = neutral.j()
        ),
        icon = ThemeColors.IconColors(
            primary = neutral.j(),
            primaryOpposite = neutral.j(),
            secondary = neutral.j(),
            tertiary = neutral.j(),
            disabled = neutral.j(),
            disabledOpposite = neutral.j(),
            active = neutral.j(),
            critical = neutral.j(),
            accent = neutral.j()
        ),
        controls = ThemeColors.ControlColors(
            primary = neutral.j(),
            primaryOpposite = neutral.j(),
            secondary = neutral.j(),
            secondaryOpposite20 = neutral.j(),
            tertiary = neutral.j(),
            disabled = neutral.j(),
            primaryDisabled = neutral.j(),
            accent = neutral.j(),
            critical = neutral.j(),
            highlight = neutral.j(),
            order = neutral.j()
        ),
        background = ThemeColors.BackgroundColors(
            primary = neutral.j(),
            secondary = neutral.j(),
            tertiary = neutral.j(),
            primePastel = neutral.j(),
            overlay = neutral.j(),
            overlay80 = neutral.j(),
            overlay20 = neutral.j(),
            order = neutral.j(),
            availableZone = neutral.j(),
            critical = neutral.j(),
            referralPastel = neutral.j(),
            criticalPastel = neutral.j(),
            successPastel = neutral.j(),
            linkPastel = neutral.j(),
            accentPastel = neutral.j(),
            accent = neutral.j(),
            shimmer = neutral.j(),
            primaryOpposite = neutral.j(),
            secondaryOpposite = neutral.j(),
            tetriaryOpposite = neutral.j()
        ),
        stroke = ThemeColors.StrokeColors(
            primary = neutral.j(),
            secondary = neutral.j(),
            secondaryOpposite = neutral.j(),
            highlight = neutral.j(),
            accent = neutral.j(),
            nativeOpposite = neutral.j()
        ),
        brand = ThemeColors.BrandColors(
            accentLogo = neutral.j()
        ),
        greenSb = neutral.j()
    )
}
