package messages.network

import messages.network.model.MessagesListResponse
import retrofit2.http.GET

/** The user's notification messages. No file names the path: `api/v3/messages` is the plainest guess. */
internal interface MessagesService {
    @GET("api/v3/messages")
    suspend fun getMessages(): Result<MessagesListResponse>
}
