/*
 * Turns a media Uri into a filesystem path. Content Uris are resolved by querying the content
 * resolver for the DATA column of the first row, and other Uris return their own path component.
 */
package app.media

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import app.errors.ErrorDispatcher
import java.io.File

internal class UriPathResolver(
    private val appContext: Context,
    private val errorReporter: ErrorDispatcher
) {

    fun resolvePath(uri: Uri): String? {
        return if (uri.toString().startsWith("content")) {
            getPathFromURI(uri)
        } else {
            uri.path
        }
    }

    private fun getPathFromURI(uri: Uri): String? {
        val cursor: Cursor? = appContext.contentResolver.query(
            uri,
            arrayOf(MediaStore.Audio.Media.DATA),
            null,
            null,
            null
        )
        // use closes the cursor on every path, and a null cursor gives null.
        return cursor?.use {
            try {
                val column_index = it.getColumnIndexOrThrow(
                    MediaStore.Audio.Media.DATA
                )
                if (it.moveToFirst()) File(it.getString(column_index)).absolutePath else null
            } catch (e: Exception) {
                // Errors such as a missing DATA column are reported, then give null.
                errorReporter.notifyHandlers(e)
                null
            }
        }
    }

}
