package session

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps the server session id under the key that the "temp_storage" preferences gave it (the store
 * carries it over, see SessionStorageModule); an empty id means there is no session.
 */
class SessionIdManager(private val dataStore: DataStore<Preferences>) {
    suspend fun saveSessionId(sessionId: String) {
        dataStore.edit { it[SESSION_ID] = sessionId }
    }

    fun observeSessionId(): Flow<String> = dataStore.data.map { it[SESSION_ID].orEmpty() }

    private companion object {
        val SESSION_ID = stringPreferencesKey("SESSION_ID_KEY")
    }
}
