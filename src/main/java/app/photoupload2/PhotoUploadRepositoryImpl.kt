/*
 * Turns local photo paths and a capture time into multipart parts for PhotoUploadApi. Each file
 * becomes a form part with its field name and type image/<extension>. The time is formatted with
 * PhotoDateFormats.formatter into a plain-text part. Damage photos share the field attachments.
 * The selfie uses the field file and also sends the order id as text.
 */
package app.photoupload2

import app.photoupload.PhotoUploadApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.time.OffsetDateTime

class PhotoUploadRepositoryImpl(private val service: PhotoUploadApi): PhotoUploadRepository {
    private fun toTextBody(date: String): RequestBody {
        return date.toRequestBody("text/plain".toMediaType())
    }

    private fun toFilePart(path: String, type: String): MultipartBody.Part {
        val file = File(path)
        // Takes the text after the last dot and lowercases it, so photo.JPG gives image/jpg. A
        // name with no dot yields the whole name.
        val extension = file.name.substring(file.name.lastIndexOf(".") + 1).lowercase()
        val fileBody = file.asRequestBody("image/$extension".toMediaType())
        return MultipartBody.Part.createFormData(type, file.name, fileBody)
    }

    override suspend fun sendDamagePhotos(photoPaths: List<String>, orderId: String, dateOfPhotos: OffsetDateTime): Result<Unit> {
        return service.uploadOrderPhotos(
            photos = photoPaths.map { filePath -> toFilePart(filePath, "attachments") },
            orderId = orderId,
            timeOfPhotos = toTextBody(dateOfPhotos.format(PhotoDateFormats.formatter))
        )
    }

    override suspend fun sendUserSelfie(photoPath: String, orderId: String, dateOfPhotos: OffsetDateTime): Result<Unit> {
        return service.uploadSelfie(
            photo = toFilePart(photoPath, "file"),
            orderId = toTextBody(orderId),
            timeOfPhotos = toTextBody(dateOfPhotos.format(PhotoDateFormats.formatter))
        )
    }
}
