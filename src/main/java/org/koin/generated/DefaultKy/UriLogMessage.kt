/*
 * Builds the log text from the Uri's string form only when invoked.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

class UriLogMessage(
    private val uri: Uri
) : () -> String {

    override fun invoke(): String =
        "LoginApp2App - uri - $uri"
}
