/*
 * Handles a login redirect URI in a fixed order: it extracts the auth result, sends a re-login
 * status event to the auth processor, clears the stored web-link data and resets the login state
 * to idle.
 */
package org.koin.generated.DefaultKy

import android.net.Uri
import androidx.compose.runtime.MutableState
import sid.sdk.auth.utils.events.AuthEvents
import sid.sdk.init.SID

class LoginUriHandler(
    private val authCallback: MerchantViewHolder,
    private val stateFlow: Lazy<AuthProcessor>,
    private val loginState: MutableState<LoginState>
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        val authResult = SID.Login.getIDAuthResult(uri)

        // Reading the Lazy value creates the processor on first use, and the cast throws if it is
        // not an AuthEventHandler.
        val scope = stateFlow.value
        (scope as AuthEventHandler).handleEvent(
            AuthEvents.ReLoginStatus(
                authResult,
                DefaultEcommerceCodec(authCallback)
            )
        )

        authCallback.storage.clearWebLinkData()

        // Writing this MutableState makes any composables that read it recompose.
        loginState.value = LoginState.Idle
    }
}
