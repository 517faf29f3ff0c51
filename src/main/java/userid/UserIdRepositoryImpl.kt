/*
 * Stores the user id as one string preference in the given DataStore and reads it back.
 */
package userid

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

class UserIdRepositoryImpl(private val dataStore: DataStore<Preferences>) : UserIdRepository {
    /**
     * first() reads one snapshot of the preferences. If the id was never saved, the result is
     * null.
     */
    override suspend fun getUserId(): String? = dataStore.data.first()[userIdKey]

    override suspend fun save(id: String) {
        dataStore.edit { it[userIdKey] = id }
    }

    private val userIdKey = stringPreferencesKey("userId")
}
