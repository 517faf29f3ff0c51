package image.model

import coil3.Uri
import coil3.Uri as FetchData
import java.io.File
import coil3.request.Options as LoadOptions

internal class FileModelLoader : ModelLoader<File, FetchData>{

    override fun buildLoadData(data: File, options: LoadOptions): FetchData {

        // The path is passed as it is, with no check that the file exists.
        return Uri(scheme = "file", path = data.path)
    }
}
