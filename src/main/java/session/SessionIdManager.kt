package session

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps the server session id in the app's preferences; an empty id means there is no session.
 */
class SessionIdManager(private val dataStore: DataStore<Preferences>) {
    suspend fun saveSessionId(sessionId: String) {
        dataStore.edit { it[SESSION_ID] = sessionId }
    }

    fun observeSessionId(): Flow<String> = dataStore.data.map { it[SESSION_ID].orEmpty() }

    private companion object {
        val SESSION_ID = stringPreferencesKey("session_id")
    }
}
