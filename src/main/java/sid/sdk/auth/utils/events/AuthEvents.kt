/*
 * Sealed set of auth events delivered as SIDEvents: web view failures and rejections, and re-login
 * outcomes.
 */
package sid.sdk.auth.utils.events

import sid.sdk.auth.model.SIDResultModel
import sid.sdk.global.utils.events.SIDEvents

sealed interface AuthEvents : SIDEvents {

    data class WebViewError(
        val errorLink: String? = null,
        val uriIsNull: Boolean = false
    ) :
        AuthEvents

    data object WebViewReject : AuthEvents
    data object WebAuthReject : AuthEvents

    /**
     * Carries the re-login result together with a callback that takes an optional string to
     * continue from app to web.
     */
    data class ReLoginStatus(
        val result: SIDResultModel,
        val continueAppToWeb: (String?) -> Unit
    ) : AuthEvents
    data object ReLoginIsLite : AuthEvents
    data object ReLoginStatusReject : AuthEvents

}
