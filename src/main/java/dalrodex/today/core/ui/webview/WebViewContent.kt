package dalrodex.today.core.ui.webview

import android.location.Location
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.compose.CircularProgressIndicator
import app.compose.ErrorScreen
import app.webview.WebView
import app.webview.WebViewBridge
import app.webview.WebViewState

/**
 * The web page under [topBar], with the session [embeddedCookies] set for [targetUrl] and [bridge]
 * exposed to the page as `WebViewInterface`. [guardState]'s `reload()` walks the page's history back.
 * [onUrlChanged] hears each page that starts loading; a [location] is sent to the page, then [onLocationReceived] runs.
 */
@Composable
fun WebViewContent(
    targetUrl: String,
    modifier: Modifier = Modifier,
    guardState: WebViewState,
    topBar: @Composable () -> Unit = {},
    embeddedCookies: List<String>? = null,
    bridge: WebViewBridge? = null,
    onUrlChanged: (String) -> Unit = {},
    location: Location? = null,
    onLocationReceived: () -> Unit = {},
) {
    Scaffold(modifier = modifier, topBar = topBar) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            val loadState = guardState.loadState.value
            WebView(
                url = targetUrl,
                modifier = Modifier.alpha(if (loadState == WebViewState.LoadState.SUCCESS) 1f else 0f),
                state = guardState,
                cookies = embeddedCookies,
                javascriptInterface = bridge?.let { it to "WebViewInterface" },
                onPageStarted = onUrlChanged,
                deviceLocation = location,
                onDeviceLocationSend = onLocationReceived,
            )
            when (loadState) {
                WebViewState.LoadState.LOADING -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                WebViewState.LoadState.ERROR -> ErrorScreen(
                    throwable = IllegalStateException("WebView error"),
                    onReload = guardState::refresh,
                )
                WebViewState.LoadState.SUCCESS -> Unit
            }
        }
    }
}
