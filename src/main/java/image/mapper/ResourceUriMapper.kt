/*
 * Rewrites android.resource URIs naming a resource by type and name into the same URI form holding
 * the numeric id, looked up in the named package's resources.
 */
package image.mapper

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import coil3.request.Options as ImageOptions

/** Converts [Uri]s with the scheme `android.resource` into [Uri]s. */
internal class ResourceUriMapper : Mapper<Uri, Uri> {

    private fun Uri.isAndroidResourceUri(): Boolean {
        return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                !authority.isNullOrBlank() && pathSegments.size == 2
    }


    override fun map(data: Uri, options: ImageOptions): Uri? {
        if(!data.isAndroidResourceUri()){
            return null
        }
        val authority = data.authority.orEmpty()
        val res = options.context.packageManager.getResourcesForApplication(authority)

        val pathSegments = data.pathSegments
        val id = res.getIdentifier(pathSegments[1], pathSegments[0], authority)

        // getIdentifier returns 0 when nothing matches, so this throws IllegalStateException
        // instead of building an id-0 URI.
        check(id != 0) { "Invalid android.resource URI: $data" }

        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id".toUri()
    }
}
