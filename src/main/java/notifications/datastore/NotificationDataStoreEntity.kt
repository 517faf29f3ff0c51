package notifications.datastore

import kotlinx.serialization.Serializable

/**
 * The last notification not yet handled, as it is kept (as JSON) in the notifications' preferences
 * store until the app opens it.
 */
@Serializable
data class NotificationDataStoreEntity(
    val type: NotificationType,
    val title: String?,
    val message: String?,
    val status: String?,
    val value1: String?,
    val value2: Int?,
    val value3: String?,
    val value4: String?,
    val pushID: String?,
    val deeplink: String?,
) {
    enum class NotificationType {
        UNKNOWN,
        RATING,
        CARD_DATE_EXPIRED,
        REACTIVE_FAQ,
        DEEPLINK_FROM_PUSH,
        RECEIPT,
        RADAR,
    }
}
