/*
 * Holds the cleanup and error policy shared by the photo upload services. Removing an image
 * deletes both its file and its stored record, and upload dates go through one shared formatter.
 */
package dalrodex.today.inspection.data.foregroundservice

import app.errors.ErrorDispatcher
import app.service.BaseForegroundService
import app.photoupload2.PhotoDateFormats
import inspection.InspectionImage
import java.io.File
import java.io.FileNotFoundException
import inspection.usecase.DeleteInspectionUseCase

abstract class PhotoUploadForegroundService : BaseForegroundService() {

    lateinit var imageRepository: DeleteInspectionUseCase

    lateinit var errorReporter: ErrorDispatcher

    private fun deleteImageFile(file: String) {
        try {
            File(file).delete()
        } catch (e: Exception) {
            errorReporter.notifyHandlers(e)
        }
    }

    /**
     * The file goes first, and deleteImageFile reports and swallows its exceptions, so the record
     * is still deleted if the file delete throws.
     */
    suspend fun deleteImage(image: InspectionImage) {
        deleteImageFile(image.imagePath)
        imageRepository.delete(image.id)
    }

    fun formatTimestamp(timestamp: Long): String =
        PhotoDateFormats.format(timestamp)

    // Missing files drop the image; other errors, HTTP 429 responses included, keep it for a later run
    suspend fun handleUploadError(exception: Exception, image: InspectionImage) {
        if (exception is FileNotFoundException) {
            deleteImage(image)
        }
    }
}
