/*
 * Contract for fetching messages, with failures reported through Result.
 */
package app.messages

import messages.domain.Message

interface MessagesRepository {
    suspend fun getMessages(): Result<List<Message>>
}
