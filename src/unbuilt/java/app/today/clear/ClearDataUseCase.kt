package app.today.clear

import app.datastore.DataStore
import app.notification.NotificationRepository
import app.preferences.SessionState
import app.preferences.edit

class ClearDataUseCase(
    private val notificationRecordRepository: NotificationRepository,
    private val dataStore: DataStore<SessionState>,
) {
    /**
     * Notification records are cleared before the session state is reset.
     */
    suspend operator fun invoke() {
        notificationRecordRepository.clearAll()
        dataStore.edit { session -> session.clear() }
    }
}
