/*
 * Keys file URIs by the URI plus the file's last-modified time, so an edited file gets a new key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package keyer

import coil3.request.addLastModifiedToFileCacheKey
import coil3.request.Options as LoadOptions
import okio.Path.Companion.toPath
import coil3.util.isFileUri
import coil3.Uri
import coil3.filePath

class FileUriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: LoadOptions): String? {
        // Returns null for URIs that are not file URIs, and when the last-modified option is off.
        if (!isFileUri(data) || !options.addLastModifiedToFileCacheKey)
            return null

        val path = data.filePath
        return if (path == null) {
            null
        } else {
            "$data-${options.fileSystem.metadata(path.toPath()).lastModifiedAtMillis}"
        }
    }
}
