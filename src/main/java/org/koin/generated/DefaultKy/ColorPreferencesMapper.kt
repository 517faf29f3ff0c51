/*
 * Builds an updated partner configuration by laying the colors, dimensions, name and error display
 * mode from a PartnerProperty over an existing PartnerConfig. Each color string is parsed on its
 * own into an Android color int. The error mode is taken from the property, with the current
 * preferences as the fallback. All of it then passes through copyNotNull on the existing
 * preferences and withValues on the partner.
 */
package org.koin.generated.DefaultKy

import android.graphics.Color
import sid.sdk.global.models.SIDErrorTypes

object ColorPreferencesMapper {

    /**
     * Returns the result of partner.withValues. partnerProfileUrl is passed through as it is, and
     * partnerName comes from the property unless that value is null.
     */
    fun toPreferences(partner: PartnerConfig, property: PartnerProperty): PartnerConfig {
        // Each parse is wrapped in runCatching, so a malformed color string becomes null instead
        // of throwing, and the other nine colors are not affected.
        val themeColorLight = runCatching { Color.parseColor(property.themeColorLight) }.getOrNull()
        val themeColorDark = runCatching { Color.parseColor(property.themeColorDark) }.getOrNull()
        val textLightPrimary = runCatching { Color.parseColor(property.textLightPrimary) }.getOrNull()
        val textDarkPrimary = runCatching { Color.parseColor(property.textDarkPrimary) }.getOrNull()
        val textLightSecondary = runCatching { Color.parseColor(property.textLightSecondary) }.getOrNull()
        val textDarkSecondary = runCatching { Color.parseColor(property.textDarkSecondary) }.getOrNull()
        val widgetBackgroundColorLight =
            runCatching { Color.parseColor(property.widgetBackgroundColorLight) }.getOrNull()
        val widgetBackgroundColorDark =
            runCatching { Color.parseColor(property.widgetBackgroundColorDark) }.getOrNull()
        // The warning colors from the property are held under error names here, and they end up in
        // newWarningColor.
        val errorColorLight = runCatching { Color.parseColor(property.warningColorLight) }.getOrNull()
        val errorColorDark = runCatching { Color.parseColor(property.warningColorDark) }.getOrNull()

        // Resolution order: an errorType equal to TYPE_1.named or TYPE_2.named wins. Otherwise
        // isShowErrorOnMain must be exactly true to force TYPE_1, and null counts as false.
        // Otherwise the current elkErrorType is kept, or NONE if it is null. Example: with an
        // unmatched errorType, a null isShowErrorOnMain and a null current elkErrorType, the
        // result is NONE.
        val errorShowMode = when (property.errorType) {
            SIDErrorTypes.TYPE_1.named -> SIDErrorTypes.TYPE_1
            SIDErrorTypes.TYPE_2.named -> SIDErrorTypes.TYPE_2
            else -> if (property.isShowErrorOnMain == true) {
                SIDErrorTypes.TYPE_1
            } else {
                partner.preferences.elkErrorType
                    ?: SIDErrorTypes.NONE
            }
        }
        return partner.withValues(
            partnerProfileUrl = partner.partnerProfileUrl,
            partnerName = property.partnerName ?: partner.partnerName,
            preferences = partner.preferences.let {
                // Every color pair, both padding dimensions and the error mode go to copyNotNull
                // in a single call. Null is passed wherever a parse failed.
                it.copyNotNull(
                    newThemeColor = it.themeColor.copyNotNull(
                        newLight = themeColorLight,
                        newDark = themeColorDark
                    ),
                    newPrimaryColor = it.primaryColor.copyNotNull(
                        newLight = textLightPrimary,
                        newDark = textDarkPrimary,
                    ),
                    newSecondaryColor = it.secondaryColor.copyNotNull(
                        newLight = textLightSecondary,
                        newDark = textDarkSecondary,
                    ),
                    newWidgetBackgroundColor = it.widgetBackgroundColor.copyNotNull(
                        newLight = widgetBackgroundColorLight,
                        newDark = widgetBackgroundColorDark,
                    ),
                    newWarningColor = it.warningColor.copyNotNull(
                        errorColorLight,
                        errorColorDark
                    ),
                    newDimensions = it.dimensions.copyNotNull(
                        newElkHorizontalPadding = property.elkHorizontalPadding,
                        newElkSpaceUserInfoMini = property.elkSpaceUserInfoMini,
                    ),
                    newElkErrorType = errorShowMode
                )
            }
        )
    }
}
