package dalrodex.today.api.response

import app.model.ChatMessage
import app.model.QuickReply
import kotlinx.serialization.json.JsonElement

/** The chat bot's answer to a sent message: its latest message and the replies it offers. */
class SendResponse(json: JsonElement) : BaseResponse() {
    private val answer = AttachmentsResponse(json)

    val message: ChatMessage = answer.displayItems.last()

    val quickReplies: List<QuickReply> = answer.footerLinks

    /** The bot goes on: one more send, with no text, fetches its next message. */
    fun needsSession(): Boolean = answer.items.lastOrNull()?.needsSession ?: false
}
