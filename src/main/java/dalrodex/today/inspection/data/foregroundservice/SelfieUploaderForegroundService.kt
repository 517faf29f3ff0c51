/*
 * Uploads stored selfie images for orders from a foreground service, oldest first, then stops
 * itself. It follows the same flow as the damage uploader: injection before the base onCreate,
 * processStartIntent loading every pending item, and sendImage posting each one and deleting it on
 * success through the shared base helpers. Unlike that uploader, it deletes images more than a day
 * old without sending them, and it sends the order id as a nullable text field.
 */
package dalrodex.today.inspection.data.foregroundservice

import app.analytics3.SelfieCameraErrorTracker
import android.app.Notification
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.designsystem.DrawableResources
import app.di3.EntryPointHolder
import inspection.InspectionImage
import java.time.Instant
import upload.RequestBodyFactory
import inspection.usecase.GetAllInspectionItemsUseCase
import inspection.usecase.UploadOrderImageUseCase
import dalrodex.today.AppResourceIds
import dalrodex.today.api.errors.DalroDexException

class SelfieUploaderForegroundService : PhotoUploadForegroundService() {

    lateinit var selfieUploadApi: UploadOrderImageUseCase

    lateinit var pendingImageStore: GetAllInspectionItemsUseCase

    lateinit var uploadSettings: SelfieCameraErrorTracker

    private fun isOlderThanOneDay(image: InspectionImage): Boolean {
        // Age runs from the image's epoch-millisecond timestamp to now. For example, an image
        // taken 25 hours ago gives 90,000,000 ms, which is over the limit, so it is dropped, while
        // one exactly 24 hours old is kept because the test is strictly greater.
        val timeSinceImage = Instant.now().toEpochMilli() - image.timestamp
        // one day in milliseconds
        return timeSinceImage > 86_400_000L
    }

    private suspend fun sendImage(image: InspectionImage) {
        try {
            if (isOlderThanOneDay(image)) {
                // Images older than a day are dropped without uploading
                deleteImage(image)
                return
            }

            // The order id may be null, so it goes through the nullable text body, and the date
            // comes from the shared formatter.
            val mOrderID = RequestBodyFactory.createNullableTextBody(image.orderId)
            val mOrderDate = RequestBodyFactory.createDateBody(formatTimestamp(image.timestamp))
            val attachments = RequestBodyFactory.createFilePart(image.imagePath)

            val response = selfieUploadApi.invoke(attachments, mOrderID, mOrderDate)

            if (response.isSuccess) {
                deleteImage(image)
            } else {
                throw DalroDexException(
                    "Unsuccessful upload selfie image to server",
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
            .setContentTitle(getString(AppResourceIds.selfieUploadTitle))
            .build()
    }

    override suspend fun processStartIntent(startIntent: Intent?) {
        val pendingImages = pendingImageStore()

        if (pendingImages.isEmpty()) return stopForegroundAndSelf()

        pendingImages
            .sortedBy { it.timestamp }
            .forEach { sendImage(it) }

        stopForegroundAndSelf()
    }

    override fun onCreate() {
        // The fields are filled before the base creates the notification and starts in the
        // foreground.
        EntryPointHolder.getEntryPoint(this, PhotoUploadServicesInjector::class.java).injectSelfieUploader(this)
        super.onCreate()
    }
}
