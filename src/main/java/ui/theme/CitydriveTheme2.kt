/*
 * Defines the app theme entry point. CitydriveTheme lets content read a fixed color palette
 * through LocalCitydriveColors and a fixed set of text styles through LocalTypography, then passes
 * a Material 3 ColorScheme to MaterialTheme. The ColorScheme is built from palette, so palette
 * must be initialized first. textStyles depends on neither. All three are private top-level vals,
 * created once when this file's properties are initialized.
 */
package ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun CitydriveTheme(content: @Composable () -> Unit) {
    // LocalCitydriveColors and LocalTypography are provided outside MaterialTheme, so content sees both
    // together with the Material scheme. Both values are fixed top-level objects and never change
    // across recompositions.
    CompositionLocalProvider(
        LocalCitydriveColors provides palette,
        LocalTypography provides textStyles,
    ) {
        // Only colorScheme is set here; Material typography and shapes keep MaterialTheme's
        // defaults. Material components therefore draw text with Material styles, not textStyles,
        // unless a caller applies LocalTypography.current itself.
        MaterialTheme(
            colorScheme = typography,
            content = content
        )
    }
}

/**
 * Group fields are named, but the colors inside each group are positional. Each Color lands in the
 * constructor parameter at the same position, so inserting or reordering an entry silently moves
 * colors between roles. Literals are 0xAARRGGBB: 0x33FFFFFF is white at alpha 0x33 (51 of 255,
 * about 20%), and 0xCC21233D is that dark color at 204 of 255, about 80%.
 */
private val palette = ThemeColors(
    text = ThemeColors.TextColors(
        Color(0xFF0D0C24),
        Color(0xFFFFFFFF),
        Color(0xFF717184),
        Color(0xCCFFFFFF),
        Color(0xFF9292A2),
        Color(0xFFC5C5CE),
        Color(0x33FFFFFF),
        Color(0xFFF53C2D),
        Color(0xFF2FC25D),
        Color(0xFF0059FF),
        Color(0xFF8526FF),
        Color(0xFF000000),
        Color(0x80FFFFFF)
    ),
    icon = ThemeColors.IconColors(
        Color(0xFF0D0C24),
        Color(0xFFFFFFFF),
        Color(0xFFC5C5CE),
        Color(0xFFE9EAEE),
        Color(0xFFC5C5CE),
        Color(0x33FFFFFF),
        Color(0xFF2FC25D),
        Color(0xFFF53C2D),
        Color(0xFF8526FF)
    ),
    controls = ThemeColors.ControlColors(
        Color(0xFF2FC25D),
        Color(0xFFFFFFFF),
        Color(0xFFD6D7DC),
        Color(0x33FFFFFF),
        Color(0xFFF5F6FA),
        Color(0xFFF5F6FA),
        Color(0xFF2FC25D),
        Color(0xFF8526FF),
        Color(0xFFF53C2D),
        Color(0xFF0D0C24),
        Color(0xFF30333B)
    ),
    background = ThemeColors.BackgroundColors(
        Color(0xFFFFFFFF),
        Color(0xFFF5F6FA),
        Color(0xFF2FC25D),
        Color(0xFFE7F9EB),
        Color(0xFF21233D),
        Color(0xCC21233D),
        Color(0x3321233D),
        Color(0xFF30333B),
        Color(0x1A2FC25D),
        Color(0xFFF53C2D),
        Color(0xFFF3EAFF),
        Color(0xFFFEF1F0),
        Color(0xFFEFFBF2),
        Color(0xFFE9F1FF),
        Color(0xFFFFF5E9),
        Color(0xFF8526FF),
        Color(0xFFD9D9D9),
        Color(0xFF0D0C24),
        Color(0xFF1D1C36),
        Color(0xFF2D2C4E)
    ),
    stroke = ThemeColors.StrokeColors(
        Color(0xFF2FC25D),
        Color(0xFFE9EAEE),
        Color(0x33FFFFFF),
        Color(0xFF0D0C24),
        Color(0xFF8526FF),
        Color(0xFFFFFFFF),
    ),
    brand = ThemeColors.BrandColors(
        Color(0xFF5F00A5)
    ),
    greenSb = Color(0xFF148F2B),
)

/**
 * Holds the Material ColorScheme given to MaterialTheme. It reads palette.background, so it must
 * stay declared after palette: top-level properties initialize in textual order, and palette would
 * still be null here otherwise. primary, background and surface share one color, and every other
 * role is Color.Transparent. A Material component that takes its color from an unset role, such as
 * onPrimary content on a default Button, draws invisibly unless the caller passes a color.
 */
private val typography = ColorScheme(
    primary = palette.background.primary,
    onPrimary = Color.Transparent,
    primaryContainer = Color.Transparent,
    onPrimaryContainer = Color.Transparent,
    inversePrimary = Color.Transparent,
    secondary = palette.background.secondary,
    onSecondary = Color.Transparent,
    secondaryContainer = Color.Transparent,
    onSecondaryContainer = Color.Transparent,
    tertiary = palette.background.tertiary,
    onTertiary = Color.Transparent,
    tertiaryContainer = Color.Transparent,
    onTertiaryContainer = Color.Transparent,
    background = palette.background.primary,
    onBackground = Color.Transparent,
    surface = palette.background.primary,
    onSurface = Color.Transparent,
    surfaceVariant = Color.Transparent,
    onSurfaceVariant = Color.Transparent,
    surfaceTint = Color.Transparent,
    inverseSurface = Color.Transparent,
    inverseOnSurface = Color.Transparent,
    error = Color.Transparent,
    onError = Color.Transparent,
    errorContainer = Color.Transparent,
    onErrorContainer = Color.Transparent,
    outline = Color.Transparent,
    outlineVariant = Color.Transparent,
    scrim = Color.Transparent,
    surfaceBright = Color.Transparent,
    surfaceDim = Color.Transparent,
    surfaceContainer = Color.Transparent,
    surfaceContainerHigh = Color.Transparent,
    surfaceContainerHighest = Color.Transparent,
    surfaceContainerLow = Color.Transparent,
    surfaceContainerLowest = Color.Transparent,
)

/**
 * Every style uses FontFamily.Default. Titles and subtitles are Medium weight; largeText, body and
 * the captions are Normal. Line height exceeds font size by 4 to 12 sp: title0 puts 48 sp text on
 * 60 sp lines, and caption3 puts 10 sp on 14 sp. title0 to title2 set no letterSpacing, so it
 * stays unspecified. subtitle1 and body match in size, spacing and line height and differ only in
 * weight.
 */
private val textStyles = TypographyStyles(
    title0 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        fontSize = 48.sp,
        lineHeight = 60.sp,
    ),
    title1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        fontSize = 32.sp,
        lineHeight = 38.sp,
    ),
    title2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        fontSize = 24.sp,
        lineHeight = 30.sp,
    ),
    title3 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        fontSize = 20.sp,
        letterSpacing = 0.15.sp,
        lineHeight = 26.sp,
    ),
    subtitle1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        letterSpacing = 0.15.sp,
        lineHeight = 20.sp,
    ),
    subtitle2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        letterSpacing = 0.25.sp,
        lineHeight = 18.sp,
    ),
    subtitle3 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        letterSpacing = 0.4.sp,
        lineHeight = 16.sp,
    ),
    largeText = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 24.sp,
        letterSpacing = 0.36.sp,
        lineHeight = 30.sp,
    ),
    body = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        letterSpacing = 0.15.sp,
        lineHeight = 20.sp,
    ),
    caption1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        letterSpacing = 0.25.sp,
        lineHeight = 18.sp,
    ),
    caption2 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        letterSpacing = 0.25.sp,
        lineHeight = 16.sp,
    ),
    caption3 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp,
        letterSpacing = 0.2.sp,
        lineHeight = 14.sp
    )
)
