/*
 * Turns a File into a coil Uri with the "file" scheme and the File's path as given, ignoring the
 * options.
 */
package image.model

import coil3.Uri
import java.io.File
import coil3.request.Options as LoadOptions

internal class FileModelLoader : ModelLoader<File, Uri>{

    override fun buildLoadData(data: File, options: LoadOptions): Uri {

        return Uri(scheme = "file", path = data.path)
    }
}
