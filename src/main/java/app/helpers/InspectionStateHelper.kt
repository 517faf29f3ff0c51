package app.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import dalrodex.today.R
import java.io.File

/**
 * The photo step of a screen: a menu offers the camera (result 102, the photo written to a file of
 * the app's own) or the gallery (result 103); the file's path and Uri survive a recreation.
 */
class InspectionStateHelper(private val activity: Activity) {

    var photoPath: String? = null
        private set

    /** The Uri the camera writes the photo to. */
    var photoName: Uri? = null
        private set

    fun openMenu() {
        AlertDialog.Builder(activity)
            .setItems(arrayOf(activity.getString(R.string.chat_photo_camera), activity.getString(R.string.chat_photo_gallery))) { _, which ->
                if (which == 0) takePhoto() else pickPhoto()
            }
            .show()
    }

    private fun takePhoto() {
        val file = FileUtils.createImageFile(activity, "IMG", "jpg") ?: return
        photoPath = file.absolutePath
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        photoName = uri
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, CAMERA_REQUEST)
    }

    /** A new image file of the app's own for a camera that writes it itself; [fallbackUri] then points at it. */
    fun createFile(): File {
        val file = FileUtils.createImageFile(activity, "IMG", "jpg") ?: File.createTempFile("IMG_", ".jpg", activity.cacheDir)
        photoPath = file.absolutePath
        return file
    }

    fun fallbackUri(): Uri? = photoPath?.let { Uri.fromFile(File(it)) }

    private fun pickPhoto() {
        activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY_REQUEST)
    }

    /** Copies the inspection photo into the device's gallery; nothing happens without an activity. */
    fun saveToGallery(activity: Activity?, file: File) {
        activity ?: return
        MediaStore.Images.Media.insertImage(activity.contentResolver, file.path, file.name, "")
    }

    fun saveState(bundle: Bundle) {
        bundle.putString(PHOTO_PATH_KEY, photoPath)
        bundle.putParcelable(PHOTO_URI_KEY, photoName)
    }

    fun restoreState(bundle: Bundle) {
        photoPath = bundle.getString(PHOTO_PATH_KEY)
        photoName = bundle.getParcelable(PHOTO_URI_KEY)
    }

    companion object {
        const val CAMERA_REQUEST = 102
        const val GALLERY_REQUEST = 103
        const val PHOTO_PATH_KEY = "photo_path"
        const val PHOTO_URI_KEY = "photo_uri"
    }
}
