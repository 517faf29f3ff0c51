/*
 * Opens a URL string with an Android view intent and can be passed around as a plain function
 * value.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenUrlAction(private val context: Context) : (String) -> Unit {
    override fun invoke(url: String) {
        val uri = Uri.parse(url)
        // Exceptions from starting the activity, such as no app handling the link, are silently
        // dropped.
        kotlin.runCatching {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        }
    }
}
