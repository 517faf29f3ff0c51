package image.model

import app.image3.FetchData
import app.image3.FetcherFactory
import options.LoadOptions

internal class StringModelLoader : ModelLoader<String, FetchData>{

    override fun buildLoadData(data: String, options: LoadOptions): FetchData {
        // The string goes to the factory unparsed; an empty or malformed string is not rejected
        // here.
        return FetcherFactory.createFromString(data)
    }
}
