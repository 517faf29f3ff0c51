package org.koin.generated.DefaultKy

import sid.sdk.global.models.SIDErrorTypes
import sid.sdk.global.models.SIDPreferences

data class PartnerProperty(
    val partnerProfileUrl: String? = null,
    val partnerName: String? = null,
    val preferences: SIDPreferences = PreferencesDefaults.defaultPreferences(),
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
    ) : PartnerProperty {
        // Returning the same instance when nothing changed lets equality checks by reference skip
        // needless updates.
        if (partnerProfileUrl == this.partnerProfileUrl && partnerName == this.partnerName && preferences == this.preferences) {
            return this
        }
        // Null values keep the current ones; preferences are merged into the current preferences.
        return PartnerProperty(
            partnerProfileUrl = partnerProfileUrl ?: this.partnerProfileUrl,
            partnerName = partnerName ?: this.partnerName,
            preferences = this.preferences.merge(preferences)
        )
    }
}
