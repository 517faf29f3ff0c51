package app.chatbot.repository

import sp.d0_2
import uo.j_2

/**
 * Every call requires a sessionId, while token and device may be null and are passed through.
 */
interface ChatBotRepository {
    suspend fun getHistory(
        token: String?,
        device: String?,
        sessionId: String
    ): Result<j_2>

    suspend fun sendText(
        text: String?,
        token: String?,
        device: String?,
        sessionId: String
    ): Result<j_2>

    suspend fun sendPhoto(
        text: String?,
        file: d0_2.c_2?,
        token: String?,
        device: String?,
        sessionId: String
    ): Result<j_2>
}
