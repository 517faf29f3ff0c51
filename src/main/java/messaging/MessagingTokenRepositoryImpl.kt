/*
 * Keeps the push token in a Preferences DataStore under one string key. Saving overwrites the
 * value inside an edit, and reading takes the current snapshot, giving null until a token is
 * saved.
 */
package messaging

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

class MessagingTokenRepositoryImpl(private val dataStore: DataStore<Preferences>) : MessagingTokenRepository {
    override suspend fun saveToken(token: String) {
        dataStore.edit { it[tokenKey] = token }
    }

    override suspend fun fetchToken(): String? = dataStore.data.first()[tokenKey]

    /**
     * Read only inside the methods when they run, so declaring it after them is harmless.
     */
    private val tokenKey = stringPreferencesKey("messagingToken")
}
