package chatbot

import dk.i_2
import lo.c
import model.ChatBotHistoryItem
import repository.ChatBotRepository
import sp.d0_2

class SendChatBotPhotoUseCase(
    private val chatBotRepository: ChatBotRepository,
) {

    /**
     * Photo and accessToken may be null here, unlike the text and history calls.
     */
    fun sendPhoto(
        conversationId: String?,
        photo: d0_2.c_2?,
        language: String?,
        accessToken: String?,
        caption: String,
    ): i_2<ChatBotHistoryItem> {
        // Emits one history item for the sent photo; a failed result is rethrown via getOrThrow
        // rather than emitted.
        return c {
            send(
                chatBotRepository.sendPhoto(
                    conversationId = conversationId,
                    photo = photo,
                    language = language,
                    accessToken = accessToken,
                    caption = caption,
                ).getOrThrow()
            )
        }
    }
}
