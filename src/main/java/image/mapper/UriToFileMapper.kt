/*
 * Turns URIs that name absolute local paths into File objects and returns null for any other URI.
 */
package image.mapper

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import coil3.request.Options as ImageOptions
import image.util.getFilePath
import image.util.isAssetUri

/** Converts file [Uri]s into [File]s. */
internal class UriToFileMapper : Mapper<Uri, File> {

    /**
     * Accepts a file scheme or no scheme, a path starting with a slash and a non-null getFilePath
     * result, and rejects whatever isAssetUri matches.
     */
    private fun Uri.isFileUri(): Boolean {
        return !isAssetUri() && (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
                path?.startsWith('/') == true && getFilePath() != null
    }

    override fun map(data: Uri, options: ImageOptions): File? {
        if(!data.isFileUri()){
            return null
        }
        return if (data.scheme == ContentResolver.SCHEME_FILE) {
            File(data.path ?: return null)
        } else {
            File(data.toString())
        }
    }
}
