/*
 * Creates image files for camera capture and copies finished captures into the shared gallery.
 * Generated names join the current time in milliseconds with a random UUID. createImageFile puts
 * files under the app's external Pictures/Citydrive folder, and createTempCameraFile puts them in
 * the cache. saveImageToGallery takes a successful ScreenEvent and passes the path of its uri to
 * MediaStore.
 */
package app.photo

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import gesture.ScreenEvent
import java.io.File
import java.util.UUID

class ImageSaver(applicationContext: Context) {

    private val context = applicationContext

    private val relativePath = Environment.DIRECTORY_PICTURES + File.separator + "Citydrive"

    /**
     * Built once at construction, so its display name is fixed at that moment.
     */
    val contentValues = buildContentValues("image/jpeg")

    private fun buildContentValues(mime: String) = ContentValues().also { cv ->
        cv.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, generateFileName())
        cv.put(MediaStore.Images.ImageColumns.MIME_TYPE, mime)
        cv.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, relativePath)
    }

    private fun generateFileName() = "${System.currentTimeMillis()}-${UUID.randomUUID()}"

    /**
     * Null when external storage is unavailable; otherwise mkdirs runs on every read.
     */
    private val externalPicturesDir: File?
        get() = context.getExternalFilesDir(relativePath)?.apply { mkdirs() }

    private val cacheDir: File get() = context.cacheDir

    fun saveImageToGallery(
        imageResult: ScreenEvent
    ) {
        // Any event other than Success returns without touching MediaStore.
        val imageResultSucces = imageResult as? ScreenEvent.Success ?: return
        val imageResultUri = imageResultSucces.uri

        MediaStore.Images.Media.insertImage(
            /* cr = */ context.contentResolver,
            /* imagePath = */ imageResultUri?.path,
            /* name = */ generateFileName(),
            /* description = */ ""
        )

    }

    fun createImageFile(
        extension: String = "jpg"
    ): File {

        val parentDir = externalPicturesDir?.path

        // With a null parentDir, File resolves the name on its own as a relative path.
        val file = File(parentDir, "${generateFileName()}.$extension")

        file.parentFile?.takeIf { !it.exists() }?.also { it.mkdirs() }

        file.createNewFile()

        return file

    }

    // Falls back to the cache root when the "camera_cache" subfolder could not be created
    fun createTempCameraFile(
        extension: String = "jpg"
    ): File = (File(cacheDir, "camera_cache").also { it.mkdirs() }.takeIf { it.exists() }
        ?: cacheDir)
        .let { File.createTempFile("TEMP_${UUID.randomUUID()}", ".$extension", it) }

}
