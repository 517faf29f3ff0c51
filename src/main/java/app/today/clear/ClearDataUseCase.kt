/*
 * Wipes locally stored state: first all notification records, then every key in the preferences
 * DataStore. If clearing the records throws, the DataStore is left untouched.
 */
package app.today.clear

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.notification.NotificationRepository

class ClearDataUseCase(
    private val notificationRecordRepository: NotificationRepository,
    private val dataStore: DataStore<Preferences>,
) {
    suspend operator fun invoke() {
        notificationRecordRepository.clearAll()
        dataStore.edit { session -> session.clear() }
    }
}
