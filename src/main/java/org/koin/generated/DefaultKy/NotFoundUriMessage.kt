/*
 * Function object returning a not-found message that includes the Uri's string form.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

class NotFoundUriMessage(private val uri: Uri) : () -> String {
    override fun invoke(): String {
       return "AnyWayNotFound - uri - $uri"
    }
}
