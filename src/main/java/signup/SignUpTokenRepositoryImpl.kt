package signup

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SignUpTokenRepositoryImpl(private val dataStore: DataStore<Preferences>) : SignUpTokenRepository {
    override suspend fun saveToken(token: String) {
        dataStore.edit { it[tokenKey] = token }
    }

    override fun getToken(): Flow<String?> = dataStore.data.map { it[tokenKey] }

    private val tokenKey = stringPreferencesKey("signUpToken")
}
