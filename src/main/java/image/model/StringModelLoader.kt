package image.model

import coil3.Uri
import coil3.toUri
import coil3.request.Options as LoadOptions

internal class StringModelLoader : ModelLoader<String, Uri>{

    override fun buildLoadData(data: String, options: LoadOptions): Uri {
        // The string goes to coil's toUri as it is; an empty or malformed string is not rejected
        // here.
        return data.toUri()
    }
}
