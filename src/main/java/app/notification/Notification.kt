/*
 * Holds one notification as an immutable value; title, message, pushID and deeplink have no
 * defaults and must be passed.
 */
package app.notification

data class Notification(
    val id: Long = 0L,
    val type: NotificationType = NotificationType.UNKNOWN,
    val title: String?,
    val message: String?,
    val status: String? = null,
    val value1: String? = null,
    val value2: Int? = null,
    val value3: String? = null,
    val value4: String? = null,
    val pushID: String?,
    val deeplink: String?,
) {
    /**
     * UNKNOWN serves as the type when none is given.
     */
    enum class NotificationType {
        UNKNOWN,
        RATING,
        CARD_DATE_EXPIRED,
        REACTIVE_FAQ,
        DEEPLINK_FROM_PUSH,
        RECEIPT,
        RADAR
    }
}
