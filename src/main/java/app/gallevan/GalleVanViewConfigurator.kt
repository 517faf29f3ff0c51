/*
 * Sets up a WebView for a captcha page and tells the addon when navigation reaches the success
 * page for the same signup as finishUrl. The settings turn on JavaScript and block mixed content.
 * The attached WebViewClient checks each page start against finishUrl through isSameSignup.
 */
package app.gallevan

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

object GalleVanViewConfigurator {
    @JvmStatic
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(
        finishUrl: String?,
        webView: WebView?,
        addon: Addon?
    ) {
        webView?.settings?.apply {
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        webView?.webViewClient = object : WebViewClient() {

            private val successPath = "/signup/captcha-verified.html"
            private val signupIdParam = "signup_id_route"   // query parameter in url

            private fun extractSignupId(url: String): String? {
                // Extract signup id from query param `signup_id_route`
                val uri = Uri.parse(url)
                return uri.getQueryParameter(signupIdParam)
            }

            // This only checks that both substrings appear, ignoring case; they may appear
            // anywhere in the URL, including in the host or in a fragment.
            private fun isSuccessUrl(url: String): Boolean {
                val needleStart = successPath
                // case-insensitive containment check
                return url.contains(needleStart, ignoreCase = true) && (url.contains(signupIdParam, ignoreCase = true))
            }

            private fun isSameSignup(finishUrl: String, currentUrl: String): Boolean {
                // Both URLs must pass the loose success check before their ids are compared.
                if (!isSuccessUrl(finishUrl) || !isSuccessUrl(currentUrl)) return false
                val finishId = extractSignupId(finishUrl)
                val currentId = extractSignupId(currentUrl)
                // A null id never matches. A success URL with signup_id_route=42 fires only when
                // finishUrl also carries 42.
                return finishId != null && finishId == currentId
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // This runs on every page start, so loading a matching URL again calls
                // onCaptchaPassed again.
                if (finishUrl != null && isSameSignup(finishUrl, url)) {
                    addon?.onCaptchaPassed()
                }
            }
        }
    }
}
