/*
 * Keeps a one-time flag in a Preferences DataStore. Reads return true until the setter runs, then
 * false, because the setter writes false under the same key.
 */
package app.forcefinish.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Implementation of [WeldaRelNewRepository] using DataStore.
 */
class WeldaRelNewRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
) : WeldaRelNewRepository {
    /**
     * Both methods share this key, so changing the string would leave values stored under the old
     * key unread.
     */
    private val weldaRelNewKey = booleanPreferencesKey("FORCE_FINISH_ORDER_NEW")

    override suspend fun setWeldaRelNewShown() {
        dataStore.edit { preferences ->
            preferences[weldaRelNewKey] = false
        }
    }

    /**
     * Takes only the first emission, giving the current snapshot; a missing key maps to null and
     * falls back to true.
     */
    override suspend fun getWeldaRelNewShown(): Boolean = dataStore.data
        .map { preferences ->
            preferences[weldaRelNewKey]
        }
        .first() ?: true
}
