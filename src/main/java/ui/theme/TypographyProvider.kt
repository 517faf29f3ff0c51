/*
 * Supplies the fallback for LocalTypography: a TypographyStyles whose twelve slots all hold
 * TextStyle.Default. It is used only where no CitydriveTheme provider sits above the reader.
 */
package ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/**
 * As a static local, a newly provided value recomposes the whole provided subtree instead of
 * tracking individual reads.
 */
val LocalTypography = staticCompositionLocalOf { createTypography() }

private fun createTypography(): TypographyStyles =
    TypographyStyles(
        title0 = TextStyle.Default,
        title1 = TextStyle.Default,
        title2 = TextStyle.Default,
        title3 = TextStyle.Default,
        subtitle1 = TextStyle.Default,
        subtitle2 = TextStyle.Default,
        subtitle3 = TextStyle.Default,
        largeText = TextStyle.Default,
        body = TextStyle.Default,
        caption1 = TextStyle.Default,
        caption2 = TextStyle.Default,
        caption3 = TextStyle.Default
    )
