/*
 * Retrofit endpoints that fetch chat messages and send text or a photo; every call is a suspend
 * function taking token, device and session id as query parameters and yielding a Result wrapping
 * raw JSON.
 */
package chat.api

import kotlinx.serialization.json.JsonElement
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface MessageApi {

    @GET("messages/")
    suspend fun fetchMessages(
        @Query("token") token: String?,
        @Query("device") device: String?,
        @Query("session_id") sessionId: String
    ): Result<JsonElement>

    @GET("/")
    suspend fun sendText(
        @Query("text") text: String?,
        @Query("token") token: String?,
        @Query("device") device: String?,
        @Query("session_id") sessionId: String,
        @Query("json") json: Boolean = true
    ): Result<JsonElement>


    /**
     * Multipart POST: the photo travels as a body part while the text and ids stay in the query
     * string.
     */
    @Multipart
    @POST("/")
    suspend fun sendPhoto(
        @Query("text") text: String?,
        @Part file: MultipartBody.Part?,
        @Query("token") token: String?,
        @Query("device") device: String?,
        @Query("session_id") sessionId: String,
        @Query("json") json: Boolean = true
    ): Result<JsonElement>
}
