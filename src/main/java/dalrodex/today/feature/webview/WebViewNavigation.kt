/*
 * Adds WebViewFragment to the graph as a destination keyed by the serializable WebViewRoute type.
 */
package dalrodex.today.feature.webview

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

/**
 * Регистрирует web-обёртку в [NavGraphBuilder].
 */
public fun NavGraphBuilder.registerWebViewRoute() {
    fragment<WebViewFragment, WebViewRoute>()
}
