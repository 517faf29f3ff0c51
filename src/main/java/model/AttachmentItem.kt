package model

import app.model.QuickReply
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One item of the chat bot's answer: `type` is "outbox" for the bot's messages; `needs_session`
 * asks the app for one more (empty) send so that the bot can go on.
 */
@Serializable
class AttachmentItem(
    val id: String? = null,
    val type: String? = null,
    val text: String? = null,
    val attachment: Attachment? = null,
    @SerialName("needs_session") val needsSession: Boolean = false,
) {
    @Serializable
    class Attachment(val content: Content? = null)

    @Serializable
    class Content(@SerialName("footer_link_groups") val footerLinkGroups: List<List<QuickReply>>? = null)
}
