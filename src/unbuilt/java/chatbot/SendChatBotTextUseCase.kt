package chatbot

import dk.i_2
import lo.c
import model.ChatBotHistoryItem
import repository.ChatBotRepository

class SendChatBotTextUseCase(
    private val chatBotRepository: ChatBotRepository,
) {

    /**
     * Null text is forwarded as is; no empty check happens here.
     */
    fun sendText(
        conversationId: String?,
        text: String?,
        language: String?,
        accessToken: String,
    ): i_2<ChatBotHistoryItem> {
        // Emits one history item; a failed send result surfaces as an exception from getOrThrow.
        return c {
            send(
                chatBotRepository.sendText(
                    conversationId = conversationId,
                    text = text,
                    language = language,
                    accessToken = accessToken,
                ).getOrThrow()
            )
        }
    }
}
