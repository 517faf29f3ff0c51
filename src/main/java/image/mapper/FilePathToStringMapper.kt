/*
 * Maps an okio path to its string form and never returns null.
 */
package image.mapper

import coil3.request.Options as ImageOptions
import okio.Path as FilePath

internal class FilePathToStringMapper: Mapper<FilePath, String> {
    override fun map(data: FilePath, options: ImageOptions): String = data.toString()
}
