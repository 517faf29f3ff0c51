package app.finishorder

import app.api.order.PhotoUploadApi
import okhttp3.MultipartBody
import okhttp3.RequestBody
import dalrodex.today.api.response.BaseResponse

/** The order's photo uploads on the server's [PhotoUploadApi]; an HTTP error arrives as retrofit's HttpException. */
class PhotoUploaderRepositoryImpl(private val api: PhotoUploadApi) : PhotoUploaderRepository {
    override suspend fun sendUserSelfie(file: MultipartBody.Part?, orderId: RequestBody?, date: RequestBody?): BaseResponse =
        api.uploadSelfie(file, orderId, date)

    override suspend fun sendDamagePhotos(images: List<MultipartBody.Part>, order: String, date: RequestBody): BaseResponse =
        api.uploadDefectPhotos(images, order, date)
}
