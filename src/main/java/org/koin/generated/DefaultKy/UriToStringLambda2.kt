/*
 * Adapts a Uri callback to a string setter by passing on the Uri's string form.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

class UriToStringLambda2(private val stateHolder: StringValueSetter) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val uriString = uri.toString()
        stateHolder.invoke(uriString)
    }
}
