/*
 * Handles a URL from the WebView: one containing ".pdf" anywhere is opened in an external
 * ACTION_VIEW activity, and any other URL is loaded in the WebView itself. If starting the
 * activity throws, for example when no app can handle it, a long toast shows the browser_not_found
 * string.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import sid.sdk.auth.R

internal class WebViewLinkHandler2(
    private val context: Context,
    private val webView: android.webkit.WebView,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // A substring match, so "file.pdf?x=1" is also sent outside.
        if (p1.contains(".pdf")) {
            val parsedUri = Uri.parse(p1)
            runCatching {
                Intent(Intent.ACTION_VIEW).apply {
                    data = parsedUri
                }.also(context::startActivity)
            }.onFailure {
                Toast.makeText(
                    context,
                    context.getString(R.string.browser_not_found),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            webView.loadUrl(p1)
        }
    }
}
