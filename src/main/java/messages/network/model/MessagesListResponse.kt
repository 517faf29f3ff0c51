/*
 * Serializable wrapper for a message list that may itself be null.
 */
package messages.network.model

import kotlinx.serialization.Serializable

@Serializable
internal class MessagesListResponse(
    val messages: List<MessageResponse>?
)
