package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/** Whether photos taken in the app are also saved to the gallery (the menu's switch). */
interface SaveImagePreferenceRepository {
    suspend fun isSaveImageEnabled(): Boolean
    suspend fun setSaveImageEnabled(enabled: Boolean)
}

/** Kept in the app's preferences; off until the user turns it on. */
class SaveImagePreferenceRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
) : SaveImagePreferenceRepository {
    override suspend fun isSaveImageEnabled(): Boolean = dataStore.data.first()[saveImageKey] ?: false

    override suspend fun setSaveImageEnabled(enabled: Boolean) {
        dataStore.edit { it[saveImageKey] = enabled }
    }

    private val saveImageKey = booleanPreferencesKey("saveImageEnabled")
}
