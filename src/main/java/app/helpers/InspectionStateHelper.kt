package app.helpers

import android.app.Activity
import android.net.Uri
import java.io.File

/**
 * Files for the photos the camera screens take: [createFile] makes a new image file in the app's
 * pictures folder (its cache when there is none), [fallbackUri] points at the last one made, for a
 * capture that reports no address of its own.
 */
class InspectionStateHelper(private val activity: Activity) {
    private var lastFile: File? = null

    fun createFile(): File {
        val file = FileUtils.createImageFile(activity, "IMG", "jpg") ?: File.createTempFile("IMG_", ".jpg", activity.cacheDir)
        lastFile = file
        return file
    }

    fun fallbackUri(): Uri? = lastFile?.let(Uri::fromFile)
}
