/*
 * Implements PhotoUploaderRepository by forwarding each upload to PhotoUploadApi and returning its
 * BaseResponse.
 */
package app.finishorder

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.api.order.PhotoUploadApi
import dalrodex.today.api.response.BaseResponse

class PhotoUploaderRepositoryImpl(
    private val service: PhotoUploadApi,
    private val dispatcher: CoroutineDispatcher
) : PhotoUploaderRepository {

    override suspend fun sendUserSelfie(file: MultipartBody.Part?, orderId: RequestBody?, date: RequestBody?): BaseResponse {
        // Runs the call on the injected dispatcher and suspends the caller until it returns;
        // exceptions propagate to the caller.
        return withContext(dispatcher) {
            service.uploadSelfie(file, orderId, date)
        }
    }

    override suspend fun sendDamagePhotos(images: List<MultipartBody.Part>, order: String, date: RequestBody): BaseResponse {
        return withContext(dispatcher) {
            // Here the order id is passed as a plain String, whereas the selfie upload takes it as
            // a RequestBody.
            service.uploadDefectPhotos(images, order, date)
        }
    }
}
