/*
 * Kotlinx-serializable chatbot reply: message text plus its options.
 */
package dalrodex.today.api.response

import chatbot.ChatBotOptions
import kotlinx.serialization.Serializable

@Serializable
internal class ChatBotMessageResponse(
    val msg: String,
    val opts: ChatBotOptions
)
