/*
 * Stores the shown flag as a boolean under a fixed key in a Preferences DataStore. Reading takes
 * the first snapshot and returns false when the key is absent. Setting only writes true, so
 * nothing here clears the flag.
 */
package app.lansavex

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

class LansaVexRepositoryImpl(
    private val dataStore: DataStore<Preferences>
): LansaVexRepository {
    private val shownKey = booleanPreferencesKey("myAutoNewLabelShown")

    override suspend fun getLansaVexShown(): Boolean {
        return dataStore.data.first()[shownKey] ?: false
    }

    override suspend fun setLansaVexShown() {
        dataStore.edit { it[shownKey] = true }
    }

}
