package org.koin.generated.DefaultKy

/** The screens of the partner sign-in (SSO) graph: loading, then where the partner link opens. */
sealed class ScreenDestination {
    data object WebviewDestination : ScreenDestination() {
        override fun toString(): String = "Webview"
    }
    data object ErrorObject : ScreenDestination() {
        override fun toString(): String = "Error"
    }
}
