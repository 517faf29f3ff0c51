/*
 * Retrofit declaration of a suspending POST to api/v3/uploads that sends the session id as a query
 * parameter and the request as the JSON body, returning a Result.
 */
package app.network3

import fileupload.network.model.FileUploadResponse
import fileupload.network.model.FilesUploadRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import kotlin.Result

interface UploadApi {
    @POST("api/v3/uploads")
    suspend fun uploadFiles(
        @Query("session_id") sessionId: String,
        @Body filesUploadRequest: FilesUploadRequest,
    ): Result<FileUploadResponse>
}
