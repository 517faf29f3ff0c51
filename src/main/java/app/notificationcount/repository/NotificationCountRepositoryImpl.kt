/*
 * Keeps an unread notification counter in a Preferences DataStore under one int key. A missing key
 * reads as zero, so clearing removes the key instead of writing 0.
 */
package app.notificationcount.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * Реализация репозитория для хранения счетчика в DataStore
 */
class NotificationCountRepositoryImpl(
    private val dataStore: DataStore<Preferences>
) : NotificationCountRepository {

    private val countKey = intPreferencesKey("notification_count")

    override suspend fun getNotificationCount(): Int {
        // first() reads a single current snapshot and does not watch for later changes.
        val state = dataStore.data.first()
        return state[countKey] ?: 0
    }

    override suspend fun incrementCounter() {
        // edit runs the read and the write as one transaction, so concurrent increments are not
        // lost.
        dataStore.edit { state ->
            val current = state[countKey] ?: 0
            state[countKey] = current + 1
        }
    }

    override suspend fun clearCounter() {
        dataStore.edit { state -> state.remove(countKey) }
    }
}
