package dalrodex.today.feature.webview

/**
 * UI-state для web-обёртки. [url] – target-страница. [title] – опциональный заголовок
 * TopAppBar. [sessionId] и [androidId] передаются в WebView как cookie.
 */
data class WebViewState(
    val sessionId: String,
    val androidId: String,
    val url: String,
    val title: String?,
)
