/*
 * Stores each notification in two places: every insert writes a row through the DAO, which
 * observeNotifications streams back as domain objects. It also overwrites a single DataStore
 * preference with that notification encoded as JSON. getNextNotification reads that one slot and
 * markAllRead empties it, while deleteById and clearAll touch only the database, so the two stores
 * are cleared independently. Private extension functions translate between the domain
 * Notification, the DAO entity and the serializable DataStore entity, each with its own enum
 * mapping for the notification type.
 */
package app.notification

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import notification.NotificationDao
import notification.NotificationEntity
import notifications.datastore.NotificationDataStoreEntity

class NotificationsRepositoryImpl(
    private val dao: NotificationDao,
    private val dataStore: DataStore<Preferences>,
    private val applicationScope: CoroutineScope
) : NotificationRepository {
    // Holds the most recently added notification as JSON until it is handled
    private val lastUnhandledKey = stringPreferencesKey("last_unhandled_notification")

    /**
     * Writes the row before the slot, so if the DataStore edit fails the row is already stored.
     * The slot holds one value: inserting A and then B leaves only B for getNextNotification,
     * while both rows stay in the database.
     */
    override suspend fun insert(notification: Notification) {
        dao.insert(notification.toEntity())
        dataStore.edit {
            it[lastUnhandledKey] = Json.encodeToString(notification.domainToModel())
        }
    }

    override fun observeNotifications(): Flow<List<Notification>> {
        // Each list the DAO emits is converted element by element, keeping the order the DAO
        // gives.
        return dao.observeAll().map { list ->
            list.map { it.toDomain() }
        }
    }

    /**
     * Clears only the unhandled slot; the database row from insert is kept.
     */
    override suspend fun markAllRead() {
        dataStore.edit { data ->
            data.remove(lastUnhandledKey)
        }
    }

    /**
     * No id is passed to the slot entity, so the stored JSON does not hold the database row id.
     */
    private fun Notification.domainToModel(): NotificationDataStoreEntity = NotificationDataStoreEntity(
        type = type.toModelType(),
        title = title,
        message = message,
        status = status,
        value1 = value1,
        value2 = value2,
        value3 = value3,
        value4 = value4,
        pushID = pushID,
        deeplink = deeplink,
    )

    /**
     * Builds a Notification without an id argument, so a notification read back from the slot does
     * not carry the id of its database row.
     */
    private fun NotificationDataStoreEntity.modelToDomain(): Notification = Notification(
        type = type.toDomainType(),
        title = title,
        message = message,
        status = status,
        value1 = value1,
        value2 = value2,
        value3 = value3,
        value4 = value4,
        pushID = pushID,
        deeplink = deeplink,
    )

    /**
     * Each when names every constant and has no else branch, so adding a constant to the source
     * enum makes this function fail to compile until a mapping is added. The same holds for the
     * other type mappings below.
     */
    private fun Notification.NotificationType.toModelType(): NotificationDataStoreEntity.NotificationType = when (this) {
        Notification.NotificationType.UNKNOWN -> NotificationDataStoreEntity.NotificationType.UNKNOWN
        Notification.NotificationType.RATING -> NotificationDataStoreEntity.NotificationType.RATING
        Notification.NotificationType.CARD_DATE_EXPIRED -> NotificationDataStoreEntity.NotificationType.CARD_DATE_EXPIRED
        Notification.NotificationType.REACTIVE_FAQ -> NotificationDataStoreEntity.NotificationType.REACTIVE_FAQ
        Notification.NotificationType.DEEPLINK_FROM_PUSH -> NotificationDataStoreEntity.NotificationType.DEEPLINK_FROM_PUSH
        Notification.NotificationType.RECEIPT -> NotificationDataStoreEntity.NotificationType.RECEIPT
        Notification.NotificationType.RADAR -> NotificationDataStoreEntity.NotificationType.RADAR
    }

    /**
     * Used only when decoding the slot; each serialized type maps to the domain constant of the
     * same name.
     */
    private fun NotificationDataStoreEntity.NotificationType.toDomainType(): Notification.NotificationType = when (this) {
        NotificationDataStoreEntity.NotificationType.UNKNOWN -> Notification.NotificationType.UNKNOWN
        NotificationDataStoreEntity.NotificationType.RATING -> Notification.NotificationType.RATING
        NotificationDataStoreEntity.NotificationType.CARD_DATE_EXPIRED -> Notification.NotificationType.CARD_DATE_EXPIRED
        NotificationDataStoreEntity.NotificationType.REACTIVE_FAQ -> Notification.NotificationType.REACTIVE_FAQ
        NotificationDataStoreEntity.NotificationType.DEEPLINK_FROM_PUSH -> Notification.NotificationType.DEEPLINK_FROM_PUSH
        NotificationDataStoreEntity.NotificationType.RECEIPT -> Notification.NotificationType.RECEIPT
        NotificationDataStoreEntity.NotificationType.RADAR -> Notification.NotificationType.RADAR
    }

    /**
     * The receiver here is the entity enum, so this overload is separate from the slot mapping
     * above despite the shared name.
     */
    private fun NotificationEntity.NotificationType.toDomainType(): Notification.NotificationType = when (this) {
        NotificationEntity.NotificationType.UNKNOWN -> Notification.NotificationType.UNKNOWN
        NotificationEntity.NotificationType.RATING -> Notification.NotificationType.RATING
        NotificationEntity.NotificationType.CARD_DATE_EXPIRED -> Notification.NotificationType.CARD_DATE_EXPIRED
        NotificationEntity.NotificationType.REACTIVE_FAQ -> Notification.NotificationType.REACTIVE_FAQ
        NotificationEntity.NotificationType.DEEPLINK_FROM_PUSH -> Notification.NotificationType.DEEPLINK_FROM_PUSH
        NotificationEntity.NotificationType.RECEIPT -> Notification.NotificationType.RECEIPT
        NotificationEntity.NotificationType.RADAR -> Notification.NotificationType.RADAR
    }

    /**
     * Reads the row id back as the domain id, so deleteById works on notifications obtained from
     * observeNotifications.
     */
    private fun NotificationEntity.toDomain() = Notification(
        id = id,
        type = type.toDomainType(),
        title = title,
        message = message,
        status = status,
        value1 = value1,
        value2 = value2,
        value3 = value3,
        value4 = value4,
        pushID = pushID,
        deeplink = deepLink,
    )

    /**
     * Passes the domain id through unchanged and maps deeplink onto the entity's deepLink field.
     */
    private fun Notification.toEntity(): NotificationEntity = NotificationEntity(
        id = id,
        type = type.toEntityType(),
        title = title,
        message = message,
        status = status,
        value1 = value1,
        value2 = value2,
        value3 = value3,
        value4 = value4,
        pushID = pushID,
        deepLink = deeplink,
    )

    private fun Notification.NotificationType.toEntityType(): NotificationEntity.NotificationType = when (this) {
        Notification.NotificationType.UNKNOWN -> NotificationEntity.NotificationType.UNKNOWN
        Notification.NotificationType.RATING -> NotificationEntity.NotificationType.RATING
        Notification.NotificationType.CARD_DATE_EXPIRED -> NotificationEntity.NotificationType.CARD_DATE_EXPIRED
        Notification.NotificationType.REACTIVE_FAQ -> NotificationEntity.NotificationType.REACTIVE_FAQ
        Notification.NotificationType.DEEPLINK_FROM_PUSH -> NotificationEntity.NotificationType.DEEPLINK_FROM_PUSH
        Notification.NotificationType.RECEIPT -> NotificationEntity.NotificationType.RECEIPT
        Notification.NotificationType.RADAR -> NotificationEntity.NotificationType.RADAR
    }

    /**
     * Deletes only the row; if this was the latest inserted notification, it stays in the
     * unhandled slot until markAllRead.
     */
    override suspend fun deleteById(id: Long) {
        dao.deleteById(id)
    }

    /**
     * Empties the database only; a notification still held in the unhandled slot survives and is
     * still returned by getNextNotification.
     */
    override suspend fun clearAll() {
        dao.deleteAll()
    }

    /**
     * Returns null only when no notification has been stored since the last
     * markAllRead; a stored value that no longer decodes throws from
     * decodeFromString instead of yielding null.
     */
    override suspend fun getNextNotification(): Notification? {
        // first() takes the current preferences snapshot and stops collecting, so this call
        // returns once rather than following later changes.
        val notificationJson = dataStore.data.first()[lastUnhandledKey]
        return if (notificationJson != null) {
            // Only the JSON decoding runs on the IO dispatcher; the DataStore read above runs in
            // the caller's context.
            withContext(Dispatchers.IO) {
                Json.decodeFromString<NotificationDataStoreEntity>(notificationJson).modelToDomain()
            }
        } else {
            null
        }
    }
}
