package app.tariff.api

import app.tariff.response.SelfieStatusDto
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/** The selfie check of an order: the selfie sent, then its status asked until it is decided. */
interface TariffApi {
    @GET("api/v2/selfie/status")
    suspend fun getSelfieStatus(@Query("order_id") orderId: String): Result<SelfieStatusDto>

    @Multipart
    @POST("api/v2/selfie")
    suspend fun uploadSelfie(@Part photo: MultipartBody.Part): Result<Unit>
}
