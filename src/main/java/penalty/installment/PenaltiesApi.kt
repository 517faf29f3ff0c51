/*
 * Declares the Retrofit suspend endpoints for listing, fetching, paying and contesting penalties.
 * The list and pay-all calls return the aggregate response, the per-id calls return one Penalty,
 * and the contest call posts a request body.
 */
package penalty.installment

import app.installment.request.PenaltyRequest
import app.notice.Penalty
import app.installment.PenaltiesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import dalrodex.today.api.response.BaseResponse

interface PenaltiesApi {

    @GET("api/v1/penalties")
    suspend fun getPenalties(): PenaltiesResponse

    @POST("api/v1/penalties/pay")
    suspend fun payAll(): PenaltiesResponse

    /**
     * Pays one penalty and returns that single updated record.
     */
    @POST("api/v1/penalties/{id}/pay")
    suspend fun payPenaltyById(
        @Path("id")
        penaltyId: String
    ): Penalty

    @POST("penalty-contesting")
    suspend fun contestPenalty(
        @Body model: PenaltyRequest
    ): BaseResponse

    @GET("api/v1/penalties/{id}")
    suspend fun getPenaltyById(@Path("id") penaltyId: String): Penalty
}
