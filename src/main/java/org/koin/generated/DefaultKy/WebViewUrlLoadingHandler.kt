/*
 * For each URL it reports loading as started and lets AuthSessionHelper.handleAuthUrl try the URL.
 * It forwards the string to onPdfUrl only when the URL was not handled and contains .pdf.
 */
package org.koin.generated.DefaultKy

import android.net.Uri
import android.webkit.WebView

class WebViewUrlLoadingHandler(
    private val onLoadingChanged: (Boolean) -> Unit,
    private val webView: WebView,
    private val onPdfUrl: (String) -> Unit,
) : (Uri) -> Unit {
    override fun invoke(url: Uri) {
        onLoadingChanged(true)
        val handledAsAuth = AuthSessionHelper.handleAuthUrl(
            webView.context,
            url,
            null,
        )
        val urlString = url.toString()
        if (!handledAsAuth && urlString.contains(".pdf")) {
            onPdfUrl(urlString)
        }
    }
}
