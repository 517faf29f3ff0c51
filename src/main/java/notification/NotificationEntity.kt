/*
 * Holds one notification row as written and read by the DAO; only id and type are non-null, and
 * every other field may be NULL.
 */
package notification

data class NotificationEntity(
    val id: Long,
    val type: NotificationType,
    val title: String?,
    val message: String?,
    val status: String?,
    val value1: String?,
    val value2: Int?,
    val value3: String?,
    val value4: String?,
    val pushID: String?,
    val deepLink: String?,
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
