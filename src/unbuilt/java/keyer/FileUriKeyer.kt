package keyer

import request.isLastModifiedKeyEnabled
import request.LoadOptions
import files.Path.Companion.toPath
import coil3.util.isFileUri
import app.image3.FetchData
import fetch.filePath

class FileUriKeyer : Keyer<FetchData> {
    override fun key(data: FetchData, options: LoadOptions): String? {
        // Other URIs, or options with last-modified keys disabled, return no key.
        if (!isFileUri(data) || !isLastModifiedKeyEnabled(options))
            return null

        val path = filePath(data)
        // Adding the last-modified time to the key makes an edited file get a new key.
        return if (path == null) {
            null
        } else {
            "$data-${options.fileSystem.metadata(path.toPath()).lastModifiedAtMillis}"
        }
    }
}
