/*
 * Persists the user's first name, last name and phone as string entries in a Preferences
 * DataStore. Each setter writes one key inside its own edit transaction. Each getter maps the
 * store's data Flow to that key's current value, which stays null until it is first written.
 */
package app.user.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserRepositoryImpl(private val dataStore: DataStore<Preferences>) : UserRepository {
    override suspend fun setFirstName(firstName: String) {
        dataStore.edit { it[firstNameKey] = firstName }
    }

    override suspend fun setLastName(lastName: String) {
        dataStore.edit { it[lastNameKey] = lastName }
    }

    override suspend fun setPhone(phone: String) {
        dataStore.edit { it[phoneKey] = phone }
    }

    override val firstName: Flow<String?> get() = dataStore.data.map { it[firstNameKey] }
    override val lastName: Flow<String?> get() = dataStore.data.map { it[lastNameKey] }
    override val phone: Flow<String?> get() = dataStore.data.map { it[phoneKey] }

    /**
     * Values persist under these key strings, so changing one leaves earlier saved data unread.
     */
    private val firstNameKey = stringPreferencesKey("firstName")
    private val lastNameKey = stringPreferencesKey("lastName")
    private val phoneKey = stringPreferencesKey("phoneKey")
}
