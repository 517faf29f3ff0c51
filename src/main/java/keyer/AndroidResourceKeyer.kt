/*
 * Builds a cache key for android.resource URIs from the URI plus the current resource
 * configuration; any other scheme gets null.
 */
package keyer

import coil3.request.Options as LoadOptions
import util.configurationKey
import coil3.Uri

class AndroidResourceKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: LoadOptions): String? {
        return if (data.scheme == "android.resource") {
            // The key depends on the current resource configuration.
            "$data:${options.context.resources.configuration.configurationKey()}"
        } else {
            null
        }
    }
}
