/*
 * Immutable notification record whose fields all have defaults: id 0, UNKNOWN type, empty title
 * and message, null for the rest.
 */
package dalrodex.today.push.data.db

import androidx.annotation.Keep
import notification.NotificationEntity.NotificationType

@Keep
data class NotificationRecordEntity (
    val id: Long = 0,
    val type: NotificationType = NotificationType.UNKNOWN,
    val title: String? = "",
    val message: String? = "",
    val status: String? = null,
    val value1: String? = null,
    val value2: Int? = null
)
