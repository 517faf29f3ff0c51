/*
 * Deletes the file at a path: a null path returns null, and an empty path does nothing. delete's
 * result is dropped.
 */
package app.helpers

import android.content.Context
import java.io.File

class FileRemover(private val context: Context) {
    fun deleteFile(filePath: String?): Unit? {
        return filePath?.let {
            if (it.isNotEmpty()) {
                val file = File(it)
                file.delete()
            }
        }
    }
}
