package image.model

import coil3.Uri
import coil3.Uri as FetchData
import okio.Path as FilePath
import coil3.request.Options as LoadOptions

class PathModelLoader : ModelLoader<FilePath, FetchData>{

    override fun buildLoadData(data: FilePath, options: LoadOptions): FetchData {

        // The path comes from toString, so that string must be the plain file path.
        return Uri(scheme = "file", path = data.toString())
    }
}
