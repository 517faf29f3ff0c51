package dalrodex.today.feature.webview

import kotlinx.serialization.Serializable

/**
 * Destination web-обёртки. [url] – target-страница, [title] – опциональный заголовок.
 */
@Serializable
data class WebViewRoute(
    val url: String,
    val title: String?,
)
