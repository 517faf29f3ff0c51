package ui.theme

import androidx.compose.runtime.Composable

object CitydriveTheme {
    /**
     * Reads the composition local, so it is available only inside composition and gives the
     * nearest provided value.
     */
    val colors: ThemeColors
        @Composable
        get() = LocalCitydriveColors.current

    val typography: TypographyStyles
        @Composable
        get() = LocalTypography.current
}
