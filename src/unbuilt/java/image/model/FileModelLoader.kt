package image.model

import app.image3.FetchData
import app.image3.FetcherFactory
import java.io.File
import options.LoadOptions

internal class FileModelLoader : ModelLoader<File, FetchData>{

    override fun buildLoadData(data: File, options: LoadOptions): FetchData {

        // The path is passed as it is, with no check that the file exists.
        return FetcherFactory.create(scheme = "file", path = data.path)
    }
}
