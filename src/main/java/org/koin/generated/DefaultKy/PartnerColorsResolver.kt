package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The five partner colours a custom ELK element is drawn with (`CustomElementComposables.CustomElement`,
 * the first commit's only caller), from the screen's [PartnerProperty] in the current theme: the theme
 * colour for buttons (white on them), the widget background for tags, the primary and secondary text
 * colours for text; where the partner sets none, or one that does not parse, the SDK's own colour.
 */
object PartnerColorsResolver {
    @Composable
    fun buttonBackgroundColor(property: PartnerProperty): Color =
        themed(property.themeColorLight, property.themeColorDark, Color.primaryColor)

    @Composable
    fun buttonOnBackgroundColor(property: PartnerProperty): Color = Color.White

    @Composable
    fun tagBackgroundColor(property: PartnerProperty): Color =
        themed(property.widgetBackgroundColorLight, property.widgetBackgroundColorDark, Color.bubbleBackground)

    @Composable
    fun onBackgroundColor(property: PartnerProperty): Color =
        themed(property.textLightPrimary, property.textDarkPrimary, Color.titleColor)

    @Composable
    fun onBackgroundSecondaryColor(property: PartnerProperty): Color =
        themed(property.textLightSecondary, property.textDarkSecondary, Color.secondaryColor)

    @Composable
    private fun themed(light: String?, dark: String?, default: Color): Color {
        val value = if (ThemeChecker.isDarkTheme()) dark else light
        return runCatching { Color(android.graphics.Color.parseColor(value)) }.getOrNull() ?: default
    }
}
