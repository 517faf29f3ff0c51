package app.notificationcount.repository

/**
 * Интерфейс репозитория для работы с непрочитанными пушами
 */
interface NotificationCountRepository {
    suspend fun getNotificationCount(): Int
    suspend fun incrementCounter()       // +1
    suspend fun clearCounter()           // reset
}
