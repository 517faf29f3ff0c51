package org.koin.generated.DefaultKy

import sid.sdk.global.models.SIDErrorTypes
import sid.sdk.global.models.SIDPreferences

/**
 * The partner's runtime settings (its profile url, name and preferences), which the UI storage keeps
 * (`ColorModeHolder.storage`) and `ColorPreferencesMapper` merges the server's [PartnerProperty] into; the
 * first commit's callers name it `PartnerConfig` (the server's model holds the name `PartnerProperty`).
 */
data class PartnerConfig(
    val partnerProfileUrl: String? = null,
    val partnerName: String? = null,
    val preferences: SIDPreferences = SidDefaults.getPreferences(),
) {
    /**
     * Computed once at construction, so it reflects only the preferences this instance was built
     * with.
     */
    val hasElkError: Boolean = preferences.elkErrorType != SIDErrorTypes.NONE

    fun withValues(
        partnerProfileUrl: String? = this.partnerProfileUrl,
        partnerName: String? = this.partnerName,
        preferences: SIDPreferences = this.preferences
    ) : PartnerConfig {
        // Returning the same instance when nothing changed lets equality checks by reference skip
        // needless updates.
        if (partnerProfileUrl == this.partnerProfileUrl && partnerName == this.partnerName && preferences == this.preferences) {
            return this
        }
        // Null values keep the current ones; preferences are merged into the current preferences.
        return PartnerConfig(
            partnerProfileUrl = partnerProfileUrl ?: this.partnerProfileUrl,
            partnerName = partnerName ?: this.partnerName,
            preferences = this.preferences.merge(preferences)
        )
    }
}
