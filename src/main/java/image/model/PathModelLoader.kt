/*
 * Turns an okio Path into a coil Uri with the "file" scheme, using the path's string form; the
 * options go unused.
 */
package image.model

import coil3.Uri
import okio.Path as FilePath
import coil3.request.Options as LoadOptions

class PathModelLoader : ModelLoader<FilePath, Uri>{

    override fun buildLoadData(data: FilePath, options: LoadOptions): Uri {

        return Uri(scheme = "file", path = data.toString())
    }
}
