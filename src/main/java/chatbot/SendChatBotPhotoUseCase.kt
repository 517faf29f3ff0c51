/*
 * Adapts the repository's photo upload to an RxJava Observable that, per subscription, performs
 * one upload and emits the single JSON reply.
 */
package chatbot

import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxObservable
import kotlinx.serialization.json.JsonElement
import okhttp3.MultipartBody
import app.chatbot.repository.ChatBotRepository

class SendChatBotPhotoUseCase(
    private val chatBotRepository: ChatBotRepository,
) {

    /**
     * Photo and token may be null here, unlike the text and history calls.
     */
    fun sendPhoto(
        text: String?,
        photo: MultipartBody.Part?,
        token: String?,
        device: String?,
        sessionId: String,
    ): Observable<JsonElement> {
        return rxObservable {
            // The photo is forwarded as the repository's file argument; if getOrThrow throws, the
            // stream ends with onError and nothing is emitted.
            send(
                chatBotRepository.sendPhoto(
                    text = text,
                    file = photo,
                    token = token,
                    device = device,
                    sessionId = sessionId,
                ).getOrThrow()
            )
        }
    }
}
