package image.model

import android.net.Uri
import app.image3.FetchData
import app.image3.UriFetcherFactory
import options.LoadOptions

internal class UriModelLoader : ModelLoader<Uri, FetchData>{

    override fun buildLoadData(data: Uri, options: LoadOptions): FetchData {
        // The options are not used; the Uri goes to the factory as it is.
        return UriFetcherFactory.create(data)
    }
}
