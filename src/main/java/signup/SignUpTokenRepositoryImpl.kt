/*
 * Stores the token under one string key of a Preferences DataStore, and reads it back as a flow
 * that skips any snapshot without that key.
 */
package signup

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class SignUpTokenRepositoryImpl(private val dataStore: DataStore<Preferences>) : SignUpTokenRepository {
    override fun getToken(): Flow<String> = dataStore.data.mapNotNull { it[tokenKey] }

    override suspend fun saveToken(token: String) {
        // The edit runs as one transaction, and each save replaces the token saved before it.
        dataStore.edit { it[tokenKey] = token }
    }

    /**
     * This is declared after the methods but is set during construction, so it already holds its
     * key before any method runs.
     */
    private val tokenKey = stringPreferencesKey("signUpToken")
}
