package image.model

import app.image3.FetchData
import app.image3.FetcherFactory
import filesystem.FilePath
import options.LoadOptions

class PathModelLoader : ModelLoader<FilePath, FetchData>{

    override fun buildLoadData(data: FilePath, options: LoadOptions): FetchData {

        // The path comes from toString, so that string must be the plain file path.
        return FetcherFactory.create(scheme = "file", path = data.toString())
    }
}
