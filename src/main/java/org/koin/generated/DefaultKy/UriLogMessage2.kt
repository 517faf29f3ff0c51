/*
 * Builds a log line naming the given Uri only when invoked.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

internal class UriLogMessage2(
    private val uri: Uri
) : Function0<String> {
    override fun invoke(): String = "SidWebView - uri - " + uri
}
