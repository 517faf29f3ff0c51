package org.koin.generated.DefaultKy

/** Where the SDK opens a partner link, as [BrowserTypeResolver] reads it from the config. */
sealed interface BrowserType
data object WebViewType : BrowserType
data object ExternalBrowserType : BrowserType
