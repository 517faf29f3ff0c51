package app.media

import android.content.Context
import android.net.Uri
import app.helpers.PhotoSaver
import io.reactivex.Single
import java.io.File

/** Reads a picked or captured image into a JPEG file of the app's own, off the caller's thread. */
object UriFileReader {
    @JvmStatic
    fun read(context: Context, uri: Uri): Single<File> =
        Single.fromCallable { requireNotNull(PhotoSaver.saveUriAsFile(context, uri, true)) }
}
