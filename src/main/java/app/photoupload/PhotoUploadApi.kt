/*
 * Declares Retrofit multipart uploads of an order's photos and of a selfie, each answered as a
 * Result with no body.
 */
package app.photoupload

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/** The order's photo uploads (the endpoints of `app.api.order.PhotoUploadApi`), answered as a `Result`. */
interface PhotoUploadApi {
    /**
     * Each photo goes as its own part, with the order in the path; JvmSuppressWildcards keeps the
     * list typed as List<Part>, not a wildcard.
     */
    @Multipart
    @JvmSuppressWildcards
    @POST("defects/{order}/photos/order")
    suspend fun uploadOrderPhotos(
        @Part photos: List<MultipartBody.Part>,
        @Path("order") orderId: String,
        @Part("photo_date") timeOfPhotos: RequestBody,
    ): Result<Unit>

    /**
     * Here the order id travels as a form part rather than in the path.
     */
    @Multipart
    @POST("selfie")
    suspend fun uploadSelfie(
        @Part photo: MultipartBody.Part,
        @Part("order_id") orderId: RequestBody,
        @Part("photo_date") timeOfPhotos: RequestBody,
    ): Result<Unit>
}
