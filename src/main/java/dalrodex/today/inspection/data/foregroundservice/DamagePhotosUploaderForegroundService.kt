/*
 * Uploads stored damage photos for orders from a foreground service, one at a time and oldest
 * first, then stops itself. Injection fills the use-case fields before the base onCreate runs.
 * processStartIntent loads the pending list, and sendImage posts each image with its order id and
 * formatted date. On success the shared deleteImage removes the image. Failures are caught per
 * image and passed to handleUploadError, so one bad image does not halt the rest.
 */
package dalrodex.today.inspection.data.foregroundservice

import android.app.Notification
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.designsystem.DrawableResources
import app.di3.EntryPointHolder
import inspection.InspectionImage
import upload.RequestBodyFactory
import inspection.usecase.GetInspectionItemsUseCase
import inspection.usecase.UploadOrderImagesUseCase
import dalrodex.today.AppResourceIds
import dalrodex.today.api.errors.DalroDexException

class DamagePhotosUploaderForegroundService : PhotoUploadForegroundService() {

    lateinit var damageUploadApi: UploadOrderImagesUseCase
    lateinit var pendingImageStore: GetInspectionItemsUseCase

    override suspend fun processStartIntent(startIntent: Intent?) {
        val pendingImages = pendingImageStore()

        // With nothing pending, the service stops at once without building any upload request.
        if (pendingImages.isEmpty()) return stopForegroundAndSelf()

        pendingImages
            .sortedBy { it.timestamp }
            .forEach { sendImage(it) }

        stopForegroundAndSelf()
    }

    private suspend fun sendImage(image: InspectionImage) {
        try {
            val parts = listOf(
                RequestBodyFactory.createPart(image.imagePath, "attachments"),
            )
            val mOrderDate = RequestBodyFactory.createDateBody(formatTimestamp(image.timestamp))

            val response = damageUploadApi.invoke(parts, image.orderId, mOrderDate)

            if (response.isSuccess) {
                deleteImage(image)
            } else {
                // A non-success response becomes an exception that carries the response code, so
                // it follows the same catch path as any other failure.
                throw DalroDexException(
                    "Unsuccessful upload damage image to server",
                    response.code,
                )
            }
        } catch (e: Exception) {
            handleUploadError(e, image)
        }
    }

    override fun createNotification(): Notification {
        return NotificationCompat.Builder(
            this,
            "UPLOAD_PHOTO_SERVICE_CHANNEL_ID_NEW",
        ).setSmallIcon(DrawableResources.uploadNotificationIcon)
            .setContentTitle(getString(AppResourceIds.damagePhotosUploadTitle))
            .build()
    }

    override fun onCreate() {
        // The fields are filled before the base creates the notification and starts in the
        // foreground.
        EntryPointHolder.getEntryPoint(this, PhotoUploadServicesInjector::class.java).injectDamagePhotosUploader(this)
        super.onCreate()
    }
}
