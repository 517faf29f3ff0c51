package messages.domain

import java.time.ZonedDateTime

/**
 * One notification message of the user, as the messages screen shows it.
 */
data class Message(
    val createdAt: ZonedDateTime?,
    val title: String?,
    val body: String?
)
