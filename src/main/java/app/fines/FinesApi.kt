/*
 * Retrofit service for fines in which each suspend function makes one HTTP call and returns the
 * body decoded into the named model. Fine ids travel as path segments, and the list is paged
 * through the limit and page query parameters.
 */
package app.fines

import app.fines.model.CommentRequest
import app.fines.model.Fine
import app.fines.model.FinesResponse
import app.fines.model.PaymentResponse
import app.fines.model.StatusMessage
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import dalrodex.today.api.response.BaseResponse

interface FinesApi {

    @GET("/api/v3/fines/{id}")
    suspend fun getFine(@Path("id") fineId: String): Fine

    @POST("/api/v3/fines/{id}/dispute")
    suspend fun disputeFine(@Path("id") id: String, @Body body: CommentRequest): BaseResponse

    @POST("/api/v3/fines/{id}/pay")
    suspend fun payFine(@Path("id") id: String): PaymentResponse

    /**
     * Fetches the status of one payment, using the fine id and payment id that mapPaymentLink
     * takes from the payFine response.
     */
    @GET("/api/v3/fines/{fine_id}/pay/{id}")
    suspend fun getFinePayment(
        @Path("fine_id") fineId: String,
        @Path("id") id: String
    ): StatusMessage

    @POST("/api/v3/fines/pay")
    suspend fun payFinesBatch()

    @GET("/api/v3/fines/pay")
    suspend fun payAllFines(): StatusMessage

    @GET("/api/v3/fines")
    suspend fun getFines(@Query("limit") limit: Int, @Query("page") page: Int): FinesResponse

}
