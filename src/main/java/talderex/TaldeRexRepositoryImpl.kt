/*
 * Keeps the flag in a Preferences DataStore under one boolean key. Reads take the first snapshot
 * the store emits, and writes go through an edit transaction.
 */
package talderex

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class TaldeRexRepositoryImpl(
    private val dataStore: DataStore<Preferences>
) : TaldeRexRepository {

    private val taldeRexKey = booleanPreferencesKey("PAID_START_NEW")

    // A flag that was never stored counts as true.
    override suspend fun getTaldeRexShown() = dataStore.data
        .map { it[taldeRexKey] }
        .first()
        ?: true

    /**
     * Writes false, so later reads return false instead of the default true.
     */
    override suspend fun setTaldeRexShown() {
        dataStore.edit { it[taldeRexKey] = false }
    }
}
