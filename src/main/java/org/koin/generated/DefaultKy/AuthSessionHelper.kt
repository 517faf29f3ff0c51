package org.koin.generated.DefaultKy

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The links that the SDK's web pages hand to an app rather than load themselves (an app's own
 * scheme, not http/https): they are opened outside the WebView, and the caller is told so.
 */
object AuthSessionHelper {
    /** True when [url] is such a link and an app took it. */
    fun isAuthUrl(context: Context, url: Uri): Boolean = handleAuthUrl(context, url, null)

    /** As [isAuthUrl]; [fallback], when given, is loaded in the caller's place if no app takes the link. */
    fun handleAuthUrl(context: Context, url: Uri, fallback: ((Uri) -> Unit)?): Boolean {
        val scheme = url.scheme?.lowercase()
        if (scheme == null || scheme == "http" || scheme == "https") return false
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            fallback?.invoke(url)
            false
        }
    }
}
