package org.koin.generated.DefaultKy

import android.net.Uri

/**
 * Отвечает за проверку callback-URI, полученного после OAuth.
 * На вход подаётся [holder] — контракт, через который можно получить актуальный [AuthState].
 */
class OAuthCallbackChecker(
    val holder: AuthRedirectContract
) {

    /**
     * Accepts the callback only when the URI "state" parameter equals the stored AuthState.state
     * and a "code" parameter is present.
     */
    fun isValidCallback(uri: Uri): Boolean {
        // Throws ClassCastException if holder is not an AuthRedirectHandler.
        val handler = holder as AuthRedirectHandler
        val actualState = uri.getQueryParameter("state")

        val stateMatches = (handler.authState as AuthState).state == actualState
        val codePresent = uri.getQueryParameter("code") != null

        return stateMatches && codePresent
    }
}
