/*
 * Writes custom font resource IDs into the preferences kept in AppState's storage.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.AppState
import sid.sdk.global.models.CustomFonts
import sid.sdk.global.models.SIDFonts

/**
 * Установить кастомные шрифты
 */
internal fun setCustomFonts(
    customFonts: CustomFonts,
) {
    val preferencesHolder = AppState.elements().storage
    val state = preferencesHolder.storage
    val store = preferencesHolder
    // copyNotNull replaces only the fonts in the preferences. The rest of the state is copied
    // unchanged and saved back.
    val updated = state.copy(
        preferences = state.preferences.copyNotNull(
            newFonts = SIDFonts(customFonts.semiBoldResID, customFonts.mediumResID),
        ),
    )
    store.save(updated)
}
