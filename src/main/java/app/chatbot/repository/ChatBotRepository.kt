/*
 * Declares the chat operations as suspend functions; each returns the server's reply as an untyped
 * JSON tree wrapped in a Result, so failures arrive as values rather than exceptions.
 */
package app.chatbot.repository

import kotlinx.serialization.json.JsonElement
import okhttp3.MultipartBody

interface ChatBotRepository {
    suspend fun getHistory(
        token: String?,
        device: String?,
        sessionId: String
    ): Result<JsonElement>

    suspend fun sendText(
        text: String?,
        token: String?,
        device: String?,
        sessionId: String
    ): Result<JsonElement>

    /**
     * The file part and the text are both nullable, so either may be left out.
     */
    suspend fun sendPhoto(
        text: String?,
        file: MultipartBody.Part?,
        token: String?,
        device: String?,
        sessionId: String
    ): Result<JsonElement>
}
