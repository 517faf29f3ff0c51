/*
 * Fetches messages from the service and maps each response model to a domain Message, so a mapping
 * exception becomes a failed Result.
 */
package app.messages

import java.time.ZonedDateTime
import messages.domain.Message
import messages.network.MessagesService
import messages.network.model.MessageResponse
import messages.network.model.MessagesListResponse

internal class MessagesRepositoryImpl(
    private val service: MessagesService
) : MessagesRepository {
    override suspend fun getMessages(): Result<List<Message>> {
        return service
            .getMessages()
            .mapCatching { response -> response.toMessages() }
    }

    /**
     * A null messages list yields an empty list.
     */
    private fun MessagesListResponse.toMessages() = messages?.map { it.toMessage() }.orEmpty()

    private fun MessageResponse.toMessage() =
        Message(
            createdAt = createdAt?.let(ZonedDateTime::parse),
            title = title,
            body = body
        )
}
