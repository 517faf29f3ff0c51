/*
 * Gives composables the theme colors and typography supplied by the nearest enclosing composition
 * locals.
 */
package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object CitydriveTheme {
    val colors: ThemeColors
        @Composable @ReadOnlyComposable
        get() = LocalCitydriveColors.current

    val typography: TypographyStyles
        @Composable @ReadOnlyComposable
        get() = LocalTypography.current
}
