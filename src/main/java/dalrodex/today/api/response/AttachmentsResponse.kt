/*
 * Decodes a JSON array of attachment items once, in init, and derives two views of it: footer
 * quick replies from outbox items, and chat messages for display. All three lists are fixed after
 * construction. An element that does not match AttachmentItem makes the constructor throw.
 */
package dalrodex.today.api.response

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import app.model.ChatMessage
import app.model.QuickReply
import model.AttachmentItem
import java.util.Locale

class AttachmentsResponse(jsonObject: JsonElement) : BaseResponse() {

    /**
     * With this setting, unknown keys in items are skipped instead of failing the decode.
     */
    private val json: Json = Json {
        isLenient = false
        ignoreUnknownKeys = true
    }
    internal val items: List<AttachmentItem>
    val displayItems: List<ChatMessage>
    val footerLinks: List<QuickReply>

    init {
        items = json.decodeFromJsonElement<List<AttachmentItem>>(jsonObject)

        // Footer links come from the last outbox item.
        footerLinks = items
            .lastOrNull { it.type?.isOutbox() ?: false }
            ?.attachment?.content?.footerLinkGroups?.flatten() ?: emptyList()

        // Items with a null text are dropped, as are links starting with "/start" in any case.
        displayItems = items
            .mapNotNull { item ->
                item.text?.let { data -> toLink(data, item) }
            }
            .filterNot { it.link.startsWith("/start", ignoreCase = true) }
    }

    // Image URLs become image items, everything else is shown as text.
    private fun toLink(data: String, item: AttachmentItem): ChatMessage {
        val link = ChatMessage()
        val prepareData = data.uppercase(Locale.getDefault())
        val isImageLink =
            prepareData.endsWith(".JPG") || prepareData.endsWith(".PNG") || prepareData.endsWith(
                ".JPEG"
            )
        if (prepareData.contains("HTTP") && prepareData.contains("://") && isImageLink) {
            link.setImageUrl(data)
        } else {
            link.setText(data)
        }
        link.setId(item.id)
        // An item whose type is null counts as not outbox.
        link.setOutbox(item.type?.isOutbox() ?: false)
        return link
    }

    private fun String.isOutbox(): Boolean {
        return "outbox" == this
    }
}
