/*
 * Wraps the repository's chat history lookup in a cold RxJava Observable, so each subscription
 * runs the lookup again, emits one JSON element and then completes.
 */
package chatbot

import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxObservable
import kotlinx.serialization.json.JsonElement
import app.chatbot.repository.ChatBotRepository

class GetChatBotHistoryUseCase(
    private val chatBotRepository: ChatBotRepository,
) {

    /**
     * A null token or device is passed through unchanged to the repository.
     */
    fun history(
        token: String?,
        device: String?,
        sessionId: String,
    ): Observable<JsonElement> {
        return rxObservable {
            // A failure thrown by getOrThrow escapes the rxObservable block and reaches
            // subscribers as onError instead of an emission.
            send(
                chatBotRepository.getHistory(
                    token = token,
                    device = device,
                    sessionId = sessionId,
                ).getOrThrow()
            )
        }
    }
}
