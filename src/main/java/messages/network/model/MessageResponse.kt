/*
 * Nullable message fields, with the timestamp read from the JSON key created_at.
 */
package messages.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class MessageResponse(
    @SerialName("created_at")
    val createdAt: String?,
    val title: String?,
    val body: String?,
)
