/*
 * Exposes sending a text message as a cold Observable: each subscription calls the repository
 * once, emits its unwrapped JSON result, and errors if getOrThrow throws.
 */
package chatbot

import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxObservable
import kotlinx.serialization.json.JsonElement
import app.chatbot.repository.ChatBotRepository

class SendChatBotTextUseCase(
    private val chatBotRepository: ChatBotRepository,
) {

    fun sendText(
        text: String?,
        token: String?,
        device: String?,
        sessionId: String,
    ): Observable<JsonElement> {
        return rxObservable {
            send(
                chatBotRepository.sendText(
                    text = text,
                    token = token,
                    device = device,
                    sessionId = sessionId,
                ).getOrThrow()
            )
        }
    }
}
