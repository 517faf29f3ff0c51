/*
 * Declares suspending storage calls for notifications and a Flow of their lists.
 */
package app.notification

import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    suspend fun insert(notification: Notification)
    fun observeNotifications(): Flow<List<Notification>>
    /**
     * Result is nullable, so callers must handle none.
     */
    suspend fun getNextNotification(): Notification?
    suspend fun markAllRead()
    suspend fun deleteById(id: Long)
    suspend fun clearAll()
}
