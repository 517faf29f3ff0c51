/*
 * Turns a CameraX save result into a single Uri callback. On error the caller gets null and the
 * file is deleted. On success the caller gets the saved Uri, or the helper's fallback Uri when
 * CameraX reports none.
 */
package fennoza

import android.net.Uri

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

import app.helpers.FileUtils
import app.helpers.InspectionStateHelper

import java.io.File

class PhotoSaveCallback(
    private val savedUriFile: (uri: Uri?) -> Unit,
    private val fileUtils: InspectionStateHelper,
    private val file: File
) : ImageCapture.OnImageSavedCallback {

    override fun onError(exception: ImageCaptureException) {
        savedUriFile(null)
        FileUtils.deleteFile(file.path)
    }

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        val uri = outputFileResults.savedUri
            ?: fileUtils.fallbackUri()

        savedUriFile(uri)
    }
}
