/*
 * Hosts an Android WebView under a header and ties together the header's back button, the system
 * back gesture and the WebView's history. The WebView is created once and kept in webViewRef for
 * the back handler; the reference is cleared when the composable leaves composition. A flag
 * updated by the WebViewClient records whether the history allows going back.
 */
package org.koin.generated.DefaultKy

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebViewWithHeader(
    title: String,
    enabled: Boolean = false,
    onReady: (WebView) -> Unit = {},
    onBack: () -> Unit = {}
) {
    val webViewRef = remember { mutableStateOf<WebView?>(null) }
    val canGoBackState = remember { mutableStateOf(false) }

    var pageTitle by remember { mutableStateOf("Загрузка...") }

    Column {
        browserHeader(
            onBackClick = {
                webViewRef.value = null
                onBack()
            },
            onCloseClick = onBack,
            titleProvider = { pageTitle },
            showBackButton = canGoBackState.value
        )

        // The update block passes the title parameter to loadUrl, so title must hold the address
        // to open.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = enabled
                    webViewClient = object : WebViewClient() {
                        override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                            super.doUpdateVisitedHistory(view, url, isReload)
                            // This is refreshed on each history update, so the header's back
                            // button follows the WebView's own history.
                            canGoBackState.value = view.canGoBack()
                        }
                    }

                    onReady(this)
                }.also { webView -> webViewRef.value = webView }
            },
            update = { view ->
                view.loadUrl(title)
            },
            modifier = Modifier
        )
    }

    BackHandler {
        val webView = webViewRef.value
        // System back first steps back through the WebView's history. It calls onBack only when
        // there is nothing to return to or the view reference has been cleared.
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            onBack()
        }
    }

    DisposableEffect(Unit) {
        onDispose {
            webViewRef.value = null
        }
    }
}
