package app.chatbot.repository

import chat.api.MessageApi
import sp.d0_2
import uo.j_2

/**
 * Delegates each call unchanged to MessageApi, so failures arrive in whatever Result the service
 * returns; nothing is caught or retried here.
 */
class ChatBotRepositoryImpl(private val service: MessageApi) : ChatBotRepository {
    override suspend fun getHistory(
        token: String?,
        device: String?,
        sessionId: String
    ): Result<j_2> {
        return service.fetchMessages(token, device, sessionId)
    }

    override suspend fun sendText(
        text: String?,
        token: String?,
        device: String?,
        sessionId: String
    ): Result<j_2> {
        return service.sendText(text, token, device, sessionId)
    }

    override suspend fun sendPhoto(
        text: String?,
        file: d0_2.c_2?,
        token: String?,
        device: String?,
        sessionId: String
    ): Result<j_2> {
        return service.sendPhoto(text, file, token, device, sessionId)
    }
}
