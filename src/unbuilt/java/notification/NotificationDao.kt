package notification

import ho.g_2

abstract class NotificationDao {
    /**
     * Emits the full list again each time the table changes.
     */
    abstract fun observeAll(): g_2<List<NotificationEntity>>

    abstract suspend fun insert(entity: NotificationEntity)

    abstract suspend fun deleteById(id: Long)

    abstract suspend fun deleteAll()
}
