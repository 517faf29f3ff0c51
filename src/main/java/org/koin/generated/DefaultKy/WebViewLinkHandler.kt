/*
 * Opens the URL in an outside app unless handledInternally is set, then always reports it through
 * onUrlOpened.
 */
package org.koin.generated.DefaultKy

import android.content.Intent
import android.net.Uri
import android.webkit.WebView

class WebViewLinkHandler(
    private val onUrlOpened: (Uri) -> Unit,
    private val handledInternally: Boolean,
    private val webView: WebView,
) : (Uri) -> Unit {
    override fun invoke(url: Uri) {
        if (!handledInternally) {
            // A failed start, such as no app for ACTION_VIEW, is swallowed so onUrlOpened still
            // runs.
            runCatching {
                webView.context.startActivity(
                    Intent(Intent.ACTION_VIEW, url).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    },
                )
            }
        }
        onUrlOpened(url)
    }
}
