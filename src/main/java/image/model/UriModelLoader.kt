package image.model

import android.net.Uri
import coil3.Uri as CoilUri
import coil3.toCoilUri
import coil3.request.Options as LoadOptions

internal class UriModelLoader : ModelLoader<Uri, CoilUri>{

    override fun buildLoadData(data: Uri, options: LoadOptions): CoilUri {
        // The options are not used; the Uri goes to coil's toCoilUri as it is.
        return data.toCoilUri()
    }
}
