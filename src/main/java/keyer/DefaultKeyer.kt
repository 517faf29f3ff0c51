/*
 * Keys any URI by its full string form, never returning null.
 */
package keyer

import coil3.request.Options as LoadOptions
import coil3.Uri

class DefaultKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: LoadOptions): String {
        return data.toString()
    }
}
