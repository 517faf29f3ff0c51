/*
 * Shows a web page inside a Scaffold and lays a spinner or error screen over it according to
 * state.loadState. The container always stays composed and gets the state and callbacks. Only its
 * alpha changes, so the page keeps loading while it is hidden. Retrying from the error screen
 * calls state.refresh, which increments the refresh counter.
 */
package app.webview

import android.location.Location
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import app.compose.CircularProgressIndicator
import app.compose.ErrorScreen

@Composable
fun WebViewPane(
    url: String,
    modifier: Modifier = Modifier,
    state: WebViewState = rememberWebViewState(),
    topAppBar: @Composable () -> Unit = {},
    headers: Map<String, String> = emptyMap(),
    mediaPermissionRequest: List<String>? = null,
    locations: Location? = null,
    interfaces: WebViewNativeInterface? = null,
    onUrlChange: (String) -> Unit = {},
    onClose: () -> Unit = {},
) {
    Scaffold(
        modifier = modifier.testTag("WebViewTestTag.SCREEN"),
        topBar = topAppBar,
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.TopStart,
        ) {
            // Reading value here subscribes this Box, so it recomposes whenever the load state
            // changes.
            val loadState = state.loadState.value

            // The WebView stays composed but is hidden until the page has loaded.
            WebViewContainer(
                url,
                Modifier.alpha(
                    if (loadState == WebViewState.LoadState.SUCCESS) 1f else 0f,
                ),
                state,
                headers,
                mediaPermissionRequest,
                locations,
                interfaces?.let { it to "WebViewInterface" },
                onUrlChange,
                onClose,
            )

            // SUCCESS takes the else branch and draws nothing, leaving the now fully opaque web
            // view visible.
            when (loadState) {
                WebViewState.LoadState.LOADING -> {
                    // Centered over the container, which has alpha 0 while loading.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                    )
                }

                WebViewState.LoadState.ERROR -> {
                    // Keyed on state, so the same lambda is kept across recompositions until a
                    // different state object is passed.
                    val onRetry = remember(state) { { state.refresh() } }
                    // The exception is built here with a fixed message and is not taken from the
                    // page load.
                    ErrorScreen(
                        throwable = IllegalStateException("WebView error"),
                        onRetry = onRetry,
                    )
                }
                else -> {}
            }
        }
    }
}
