/*
 * Stores the hashed user id in a Preferences DataStore under one string key, overwriting any
 * earlier value.
 */
package hasheduserid

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

class HashedUserIdRepositoryImpl(private val dataStore: DataStore<Preferences>) : HashedUserIdRepository {
    override suspend fun save(hashedUserId: String) {
        // edit suspends until the new value has been written.
        dataStore.edit { it[hashedUserIdKey] = hashedUserId }
    }

    private val hashedUserIdKey = stringPreferencesKey("hashedUserId")
}
