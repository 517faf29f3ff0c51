/*
 * Lowercases a type string with the default locale and maps it: only "webview" gives WebViewType,
 * anything else ExternalBrowserType.
 */
package org.koin.generated.DefaultKy

import java.util.Locale

public object BrowserTypeResolver {
    public fun parseType(
        type: String,
    ): BrowserType {
        val normalized = type.lowercase(Locale.getDefault())
        return when {
            normalized == "webview" -> WebViewType
            normalized == "browser" -> ExternalBrowserType
            else -> ExternalBrowserType
        }
    }
}
