/*
 * Decodes a chatbot JSON object into ChatBotMessageResponse and exposes its enabled flag. It also
 * flattens the option rows into one list, which is null when group or rows is absent. It then
 * fills a ChatMessageBuilder, marked visible and stamped with the current time.
 */
package dalrodex.today.api.response

import app.helpers.TimeFormatter
import chat.ChatMessageBuilder
import chatbot.ChatBotOption
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import java.util.Date
import java.util.Locale

internal class ChatBotMessage(jsonObject: JsonObject) : BaseResponse() {

    private val store: Json = Json {
        f(false)
        g(true)
    }
    private val response: ChatBotMessageResponse
    val enabled: Boolean

    val items: List<ChatBotOption>?
    val builder: ChatMessageBuilder

    init {
        store.a()
        response = store.decodeFromJsonElement(ChatBotMessageResponse.serializer(), jsonObject)
        enabled = response.opts.enabled
        items = response.opts.group?.rows?.flatten()
        builder = ChatMessageBuilder()
        val upperMsg = response.msg.uppercase(Locale.getDefault())
        val isPhoto = upperMsg.endsWith(".JPG")
                || upperMsg.endsWith(".PNG")
                || upperMsg.endsWith(".JPEG")

        builder.setVisible(true)
        if (upperMsg.contains("HTTP") && upperMsg.contains("://") && isPhoto) {
            builder.setImageUrl(response.msg)
        } else {
            builder.setLinkUrl(response.msg)
        }
        builder.setCreatedAt(TimeFormatter.format(Date()))
    }
}
