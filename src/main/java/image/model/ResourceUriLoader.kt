/*
 * Builds an android.resource Uri for a resource id after checking that the id resolves through the
 * options' context resources. The Uri holds the numeric id, not the entry name.
 */
package image.model

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import coil3.Uri
import coil3.toUri
import coil3.request.Options as LoadOptions

internal class ResourceUriLoader : ModelLoader<Int, Uri?>{

    // Ids that don't resolve to a resource of this package give no data
    override fun buildLoadData(data: Int, options: LoadOptions): Uri? {

        if (!resourceExists(data, options.context)) return null

        val uriNew =
            "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$data"


        return uriNew.toUri()
    }

    private fun resourceExists(data: Int, context: Context): Boolean =
        try {
            // An id with no resource makes getResourceEntryName throw NotFoundException, which is
            // caught and gives false.
            context.resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
}
