/*
 * Handles a URL shown in a WebView. A non-auth URL containing .pdf is reloaded through a Google
 * Docs viewer address, and a URL that AuthSessionHelper.isAuthUrl accepts calls onExternalOpened
 * instead.
 */
package org.koin.generated.DefaultKy

import android.net.Uri
import android.webkit.WebView

class PdfUrlHandler(
    private val webView: WebView,
    private val onExternalOpened: () -> Unit,
) : (Uri) -> Unit {
    override fun invoke(url: Uri) {
        val handledAsAuth = AuthSessionHelper.isAuthUrl(webView.context, url)
        val urlString = url.toString()

        // This is a substring match, so .pdf anywhere in the string counts, query included.
        if (!handledAsAuth && urlString.contains(".pdf")) {
            val googleDocsUrl = "https://docs.google.com/gview?embedded=true&url=$urlString"
            webView.loadUrl(googleDocsUrl)
        }

        if (handledAsAuth) {
            onExternalOpened()
        }
    }
}
