package chatbot

import dk.i_2
import lo.c
import model.ChatBotHistoryItem
import repository.ChatBotRepository

class GetChatBotHistoryUseCase(
    private val chatBotRepository: ChatBotRepository,
) {

    /**
     * A null conversationId or language is passed through unchanged to the repository.
     */
    fun history(
        conversationId: String?,
        language: String?,
        accessToken: String,
    ): i_2<ChatBotHistoryItem> {
        // Emits exactly one item; getOrThrow turns a failed repository result into an exception
        // raised inside the builder.
        return c {
            send(
                chatBotRepository.history(
                    conversationId = conversationId,
                    language = language,
                    accessToken = accessToken,
                ).getOrThrow()
            )
        }
    }
}
