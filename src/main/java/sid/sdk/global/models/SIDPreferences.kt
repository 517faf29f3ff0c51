/*
 * Bundles texts, colors, fonts, dimensions, network settings and an optional error type into one
 * serializable value. merge layers another instance over this one by handing every field to
 * copyNotNull, which calls each nested type's own copyNotNull. When the result matches the current
 * values, this same instance is returned rather than a new copy.
 */
package sid.sdk.global.models

import kotlinx.serialization.Serializable

@Serializable
data class SIDPreferences(
    val texts: SIDTexts = SIDTexts(),
    val themeColor: SIDColor = SIDColor(),
    val primaryColor: SIDColor = SIDColor(),
    val secondaryColor: SIDColor = SIDColor(),
    val warningColor: SIDColor = SIDColor(),
    val widgetBackgroundColor: SIDColor = SIDColor(),
    val fonts: SIDFonts = SIDFonts(),
    val dimensions: SIDDimensions = SIDDimensions(),
    val network: SIDNetwork = SIDNetwork(),

    val elkErrorType: SIDErrorTypes? = null,
) {
    /**
     * Arguments are passed by position, so widgetBackgroundColor must stay before warningColor to
     * match copyNotNull's parameter order; swapping them would cross the two colors.
     */
    fun merge(newPreferences: SIDPreferences): SIDPreferences {
        // Structural equality of the data class; an equal argument skips every nested merge.
        if(newPreferences == this) return this
        return copyNotNull(
            newPreferences.texts,
            newPreferences.themeColor,
            newPreferences.primaryColor,
            newPreferences.secondaryColor,
            newPreferences.widgetBackgroundColor,
            newPreferences.warningColor,
            newPreferences.fonts,
            newPreferences.dimensions,
            newPreferences.elkErrorType,
            newPreferences.network
        )
    }

    // Merges each nested value field by field; returns this instance when nothing changes.
    fun copyNotNull(
        newTexts: SIDTexts = texts,
        newThemeColor: SIDColor = themeColor,
        newPrimaryColor: SIDColor = primaryColor,
        newSecondaryColor: SIDColor = secondaryColor,
        newWidgetBackgroundColor: SIDColor = widgetBackgroundColor,
        newWarningColor: SIDColor = warningColor,
        newFonts: SIDFonts = fonts,
        newDimensions: SIDDimensions = dimensions,
        newElkErrorType: SIDErrorTypes? = elkErrorType,
        newNetwork: SIDNetwork = network
    ): SIDPreferences {
        // Inside the initializer the name still refers to the parameter; after this line it means
        // the merged texts.
        val newTexts = this.texts.copyNotNull(
            newTexts.titleError,
            newTexts.descriptionError,
            newTexts.buttonError
        )
        // Each color is merged from its light and dark parts rather than replaced as a whole.
        val newThemeColor = this.themeColor.copyNotNull(newThemeColor.light, newThemeColor.dark)
        val newPrimaryColor = this.primaryColor.copyNotNull(newPrimaryColor.light, newPrimaryColor.dark)
        val newSecondaryColor = this.secondaryColor.copyNotNull(newSecondaryColor.light, newSecondaryColor.dark)
        val newWidgetBackgroundColor = this.widgetBackgroundColor.copyNotNull(newWidgetBackgroundColor.light, newWidgetBackgroundColor.dark)
        val newWarningColor = this.warningColor.copyNotNull(newWarningColor.light, newWarningColor.dark)
        val newFonts = this.fonts.copyNotNull(newFonts.semiBoldResID, newFonts.mediumResID)
        val newDimensions = this.dimensions.copyNotNull(newDimensions.elkHorizontalPadding, newDimensions.elkSpaceUserInfoMini)
        // Per SIDNetwork.copyNotNull, a null version or null headers keeps the current value.
        val newNetwork = this.network.copyNotNull(newNetwork.versionELK, newNetwork.headersELK)

        // The nested copyNotNull calls may return their current instances, so this comparison
        // catches the no-change case and returns this.
        if(
            newTexts == this.texts &&
            newThemeColor == this.themeColor &&
            newPrimaryColor == this.primaryColor &&
            newSecondaryColor == this.secondaryColor &&
            newWidgetBackgroundColor == this.widgetBackgroundColor &&
            newWarningColor == this.warningColor &&
            newFonts == this.fonts &&
            newDimensions == this.dimensions &&
            newNetwork == this.network &&
            newElkErrorType == this.elkErrorType
        ) return this
        // A null newElkErrorType falls back to the current value, so merging can set the error
        // type but never clear it.
        return this.copy(
            texts = newTexts,
            themeColor = newThemeColor,
            primaryColor = newPrimaryColor,
            secondaryColor = newSecondaryColor,
            warningColor = newWarningColor,
            widgetBackgroundColor = newWidgetBackgroundColor,
            fonts = newFonts,
            dimensions = newDimensions,
            network = newNetwork,
            elkErrorType = newElkErrorType ?: elkErrorType
        )
    }
}
