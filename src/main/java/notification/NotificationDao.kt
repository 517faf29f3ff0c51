/*
 * Declares the notification store: a Flow of all rows, insert, delete by id or delete all.
 */
package notification

import kotlinx.coroutines.flow.Flow

abstract class NotificationDao {
    abstract fun observeAll(): Flow<List<NotificationEntity>>

    abstract suspend fun insert(entity: NotificationEntity)

    abstract suspend fun deleteById(id: Long)

    abstract suspend fun deleteAll()
}
