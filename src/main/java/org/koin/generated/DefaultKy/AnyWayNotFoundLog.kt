/*
 * Builds, on each call, a log line containing the held URI's string form.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

class AnyWayNotFoundLog(
    private val uri: Uri,
) : () -> String {
    override operator fun invoke(): String {
        return "AnyWayNotFound - uri - ${uri}"
    }
}
