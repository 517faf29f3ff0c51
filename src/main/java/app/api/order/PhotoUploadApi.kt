/*
 * Declares two Retrofit multipart uploads. One sends a single selfie with its order id and photo
 * date as parts. The other sends a list of defect photos for one order, whose id goes in the path.
 */
package app.api.order

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import dalrodex.today.api.response.PhotoUploadResponse

interface PhotoUploadApi {

    /**
     * All three parts are nullable, and Retrofit omits a null part from the request.
     */
    @Multipart
    @POST("selfie")
    suspend fun uploadSelfie(
        @Part file: MultipartBody.Part?,
        @Part("order_id") orderId: RequestBody?,
        @Part("photo_date") date: RequestBody?,
    ): PhotoUploadResponse

    /**
     * JvmSuppressWildcards keeps the parameter typed as List<Part>, which Retrofit can read.
     */
    @Multipart
    @JvmSuppressWildcards
    @POST("defects/{order}/photos/order")
    suspend fun uploadDefectPhotos(
        @Part images: List<MultipartBody.Part>,
        @Path("order") order: String,
        @Part("photo_date") date: RequestBody,
    ): PhotoUploadResponse
}
