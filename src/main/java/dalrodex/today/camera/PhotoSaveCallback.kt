/*
 * Handles the result of writing a captured photo to a file. A failure is logged and shown as a
 * message, while a success copies the photo through PhotoSaver and reports the new file to the
 * fragment.
 */
package dalrodex.today.camera

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import app.helpers.PhotoSaver
import java.io.File
import dalrodex.today.AppResourceIds

class PhotoSaveCallback internal constructor(
        private val fragment: CameraWithTwoButtonsFragment,
        private val file: File
) : ImageCapture.OnImageSavedCallback {

    override fun onError(exc: ImageCaptureException) {
        fragment.logger().onPhotoCaptureFailed(exc.message)
        fragment.showMessage(exc.localizedMessage)
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        // requireContext throws once the fragment is detached; such exceptions end here, are
        // logged, and a save error is shown while the fragment is still added.
        try {
            val context = fragment.requireContext()
            // When no URI comes back, the file the capture was written to is used instead.
            val uri = output.savedUri ?: Uri.fromFile(file)
            val savedFile = PhotoSaver.saveUriAsFile(context, uri, false)
            // A null result means the copy failed, and it is logged and shown as a save error.
            if (savedFile != null) {
                // The saved photo is shown only while the fragment is resumed; otherwise the
                // success is dropped silently.
                if (fragment.isResumed)
                    fragment.showPhotoSaved(Uri.fromFile(savedFile))
            } else {
                fragment.logger().onEmptyPhotoPath()
                fragment.showError(fragment.getString(AppResourceIds.photoSaveError))
            }
        } catch (ex: Exception) {
            fragment.logger().onPhotoCaptureFailed(ex.message)
            // This guards getString, which needs an attached fragment.
            if (fragment.isAdded)
                fragment.showError(fragment.getString(AppResourceIds.photoSaveError))
        }
    }

}
