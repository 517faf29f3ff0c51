/*
 * Parses any string into a Uri without validation, so map never returns null.
 */
package image.mapper

import android.net.Uri
import androidx.core.net.toUri
import coil3.request.Options as ImageOptions

/** Converts [String]s into [Uri]s. */
internal class StringToUriMapper : Mapper<String, Uri> {
    override fun map(data: String, options: ImageOptions): Uri {
        return data.toUri()
    }
}
