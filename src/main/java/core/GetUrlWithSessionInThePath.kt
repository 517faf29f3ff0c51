/*
 * Builds a URL that carries the current session id as a query parameter, adding a trailing slash
 * first when the URL lacks one.
 */
package core

import session.SessionIdUseCase

class GetUrlWithSessionInThePath(
    private val getSessionIdUseCase: SessionIdUseCase,
) {
    private fun String.withTrailingSlash(): String {
        return if (this.endsWith("/")) {
            this
        } else {
            "$this/"
        }
    }

    suspend operator fun invoke(url: String): String {
        val mapUrl = url.withTrailingSlash()
        val sessionId = getSessionIdUseCase.execute()
        // For example, "map" with id "42" becomes "map/?session_id=42".
        return "$mapUrl?session_id=$sessionId"
    }
}
