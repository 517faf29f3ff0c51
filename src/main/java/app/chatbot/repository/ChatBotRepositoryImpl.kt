/*
 * Implements the chat repository by passing every call to the injected MessageApi, with the same
 * arguments in the same order. It returns that call's Result unchanged, adding no caching, mapping
 * or error handling.
 */
package app.chatbot.repository

import chat.api.MessageApi
import kotlinx.serialization.json.JsonElement
import okhttp3.MultipartBody

class ChatBotRepositoryImpl(private val service: MessageApi) : ChatBotRepository {
    override suspend fun getHistory(
        token: String?,
        device: String?,
        sessionId: String
    ): Result<JsonElement> {
        // Getting the history maps to fetchMessages and sends only the credentials and the session
        // id.
        return service.fetchMessages(token, device, sessionId)
    }

    override suspend fun sendText(
        text: String?,
        token: String?,
        device: String?,
        sessionId: String
    ): Result<JsonElement> {
        return service.sendText(text, token, device, sessionId)
    }

    override suspend fun sendPhoto(
        text: String?,
        file: MultipartBody.Part?,
        token: String?,
        device: String?,
        sessionId: String
    ): Result<JsonElement> {
        // The multipart file part goes through exactly as the caller built it.
        return service.sendPhoto(text, file, token, device, sessionId)
    }
}
