package sid.sdk.init

import org.koin.generated.DefaultKy.PartnerStorageImpl
import org.koin.generated.DefaultKy.ServiceHolder

import sid.sdk.global.models.SIDPreferences

/** Action of 'setUIPreferences': stores the UI preferences of the partner. */
private class SetUIPreferencesAction(
    private val preferences: SIDPreferences,
) : () -> Unit {

    override operator fun invoke() {
        val webAuthTag = ServiceHolder.serviceLazy.value.webAuthTag
        val oldPartner = (webAuthTag.storage as PartnerStorageImpl).current()

        // A partner without id, key and theme colors takes the preferences as they are; otherwise they are merged.
        if (oldPartner.partnerId == null && oldPartner.partnerKey == null && oldPartner.preferences.themeColor.light == null && oldPartner.preferences.themeColor.dark == null) {
            val updatedPartner = oldPartner.copy(preferences = preferences)
            (webAuthTag.storage as PartnerStorageImpl).store(updatedPartner)
            return
        }
        val updatedPartner =
            oldPartner.copy(preferences = oldPartner.preferences.merge(preferences))
        (webAuthTag.storage as PartnerStorageImpl).store(updatedPartner)
    }
}
