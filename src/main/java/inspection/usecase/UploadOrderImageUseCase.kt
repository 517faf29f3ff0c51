/*
 * Sends one optional multipart file, an optional order id and a date body through the photo
 * uploader's selfie upload.
 */
package inspection.usecase

import app.finishorder.PhotoUploaderRepository
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadOrderImageUseCase(private val repository: PhotoUploaderRepository) {
    suspend operator fun invoke(
        file : MultipartBody.Part?,
        orderId : RequestBody?,
        date : RequestBody
    ) = repository.sendUserSelfie(
        file,
        orderId,
        date
    )
}
