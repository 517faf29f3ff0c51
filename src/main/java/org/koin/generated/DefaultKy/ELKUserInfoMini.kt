/*
 * Describes a compact user-info widget as an immutable data model that plugs into the ELK widget
 * tree through ELKData, ELKOffer and WidgetEventData. Most content and color fields are nullable,
 * and the companion's composable getColor turns a light/dark pair of color models into one Compose
 * color for the current theme.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import sid.sdk.ui.models.ELKColorModel
import sid.sdk.ui.models.root.ELKData

data class ELKUserInfoMini(
    val title: String? = null,
    val icon: String? = null,
    val badge: String? = null,
    val iconSize: Int? = null,
    val initials: String? = null,
    val value: String? = null,
    val space: Int? = null,
    val subtype: ElkMediaModel = DefaultElkMediaModel,
    val isShowClickable: Boolean? = null,
    val avatarBackgroundColorLight: ELKColorModel? = null,
    val avatarBackgroundColorDark: ELKColorModel? = null,
    val avatarTextColorLight: ELKColorModel? = null,
    val avatarTextColorDark: ELKColorModel? = null,
    val phoneNumberColorLight: ELKColorModel? = null,
    val phoneNumberColorDark: ELKColorModel? = null,
    override val click: Click? = null,
    override val load: String? = null,
    override val loadLite: String? = null,
    override val widgetName: String? = null,
    override val isLiteELK: Boolean = false,
    override val widgets: List<ELKData>? = null
) : ELKData, ELKOffer, WidgetEventData {
    override val type: String = "UserInfoMini"
    /**
     * Properties declared in the body are not part of the data class's copy, equals or hashCode,
     * so a copy starts them at null again.
     */
    override var tooltip: String? = null
    override var subtitle: String? = null
    override var footer: String? = null
    override var sortKey: String? = null
    /**
     * Counts as filled when any text or image field is set; for example, an instance with only
     * iconSize = 24 gives false.
     */
    override val isFill: Boolean get() = title != null || icon != null || badge != null || initials != null || value != null
    override fun replaceWidgets(widgets: List<ELKData>?) = this.copy(widgets = widgets)

    companion object {
        // Resolves both colors with the same scheme and keeps the one matching the current theme.
        @JvmStatic
        @Composable
        fun getColor(
            light: ELKColorModel?,
            dark: ELKColorModel?
        ): Color? {
            val isDark = ThemeChecker.isDarkTheme()
            // Keyed on the theme and both models, so the color is recomputed only when one of them
            // changes.
            return remember(isDark, light, dark) {
                val colorScheme = ElkColorSchemes.defaultScheme
                val lightColor = light.toComposeColorOrNull(colorScheme)
                val darkColor = dark.toComposeColorOrNull(colorScheme)
                mutableStateOf(if (isDark) darkColor else lightColor)
            }.value
        }
    }
}
