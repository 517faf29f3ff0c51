package app.ralvedex

import app.ralvedex.request.CarPointRequestBody
import app.ralvedex.response.CarPointResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The car points inside a map viewport, for the given filters. No file names the endpoint: the
 * path is the plainest one beside the other `api/v3` calls.
 */
interface RalveDexApi {

    @POST("api/v3/cars/points")
    suspend fun getCarPoints(@Body body: CarPointRequestBody): Result<List<CarPointResponse>>
}
