package app.finishorder

import okhttp3.MultipartBody
import okhttp3.RequestBody
import dalrodex.today.api.response.BaseResponse

/**
 * Uploads order photos as multipart parts: either one optional selfie, or a list of damage photos
 * with an order and a date.
 */
interface PhotoUploaderRepository {
    suspend fun sendUserSelfie(file: MultipartBody.Part?, orderId: RequestBody?, date: RequestBody?): BaseResponse
    suspend fun sendDamagePhotos(images: List<MultipartBody.Part>, order: String, date: RequestBody): BaseResponse
}
