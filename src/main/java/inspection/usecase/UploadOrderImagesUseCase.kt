/*
 * Uploads a list of multipart images for an order, with a date body, through the photo uploader's
 * damage-photo call.
 */
package inspection.usecase

import app.finishorder.PhotoUploaderRepository
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadOrderImagesUseCase(private val repository: PhotoUploaderRepository) {
     suspend operator fun invoke(
        images : List<MultipartBody.Part>,
        order : String,
        date : RequestBody
     ) = repository.sendDamagePhotos(
         images,
         order,
         date
     )
}
