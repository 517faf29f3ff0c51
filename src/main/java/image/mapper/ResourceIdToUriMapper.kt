package image.mapper

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import coil3.request.Options as ImageOptions

/**
 * A [Mapper] that converts resource IDs into [Uri]s.
 */
internal class ResourceIdToUriMapper : Mapper<Int, Uri> {

    /**
     * An unknown ID throws NotFoundException; that becomes false, so map returns null.
     */
    private fun Int.resourceExists(context: Context): Boolean {
        return try {
            context.resources.getResourceEntryName(this) != null
        } catch (_: Resources.NotFoundException) {
            false
        }
    }

    /** Convert [data] into a [Uri] pointing to the app resource. */
    override fun map(data: Int, options: ImageOptions): Uri? {
        if (!data.resourceExists(context = options.context)) return null
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$data")
    }
}
