/*
 * Declares the insurance backend endpoints as a Retrofit interface of suspend functions, each
 * typed to return a Result of its response model. Paths starting with a slash resolve from the
 * host root, while those without one resolve against the base URL's path.
 */
package insurance

import app.insurance.network.InsuranceResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface InsuranceApi {
    @GET("/cars/{carId}/info")
    suspend fun getCarInfo(@Path("carId") carId: String): Result<CarInfoResponse>

    /**
     * A null carId makes Retrofit omit the car_id query parameter entirely, so the request is not
     * filtered to one car.
     */
    @GET("user/insurances")
    suspend fun getUserInsurances(
        @Query("car_id") carId: String?
    ): Result<UserInsurancesResponse>

    /**
     * All submitted data, including the payload string, travels as URL query parameters; the POST
     * has no body, and isOk is sent as true or false.
     */
    @POST("/cars/docs/submit")
    suspend fun submitCarDocs(
        @Query("session_id") sessionId: String,
        @Query("submit_payload") submitPayload: String,
        @Query("is_ok") isOk: Boolean
    ): Result<Unit>

    @GET("user/insurances/products")
    suspend fun getInsuranceProducts(): Result<InsuranceListResponse>

    @POST("/insurances/{insuranceId}/action")
    suspend fun postInsuranceAction(
        @Path("insuranceId") insuranceId: String,
        @Body body: InsuranceActionRequest,
    ): Result<InsuranceActionResponse>

    /**
     * The required source value is sent alongside the optional car_id.
     */
    @GET("/api/v2/user/insurances")
    suspend fun getUserInsurancesV2(
        @Query("car_id") carId: String?,
        @Query("source") sourceScreenType: String,
    ): Result<InsuranceResponse>
}
