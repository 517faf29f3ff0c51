// Stand-in for the ID SDK's entry point `sid.sdk.init.SID` (src/unbuilt/java/sid/sdk/init/SID.kt,
// which needs the SDK's absent core: its DI container, login manager and config loader). It holds
// what the app calls: initialisation and the main settings, kept in memory; the sign-in page opened
// in a browser (its address built on a stand-in page) and the answer read back from its redirect (the login manager's own checks of state
// and code); the SDK's event subscription (no event arrives). No ID service is contacted. When the SDK's own SID
// builds, this file goes.
package sid.sdk.init

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import sid.sdk.auth.model.SIDResultModel
import sid.sdk.global.models.StandName
import sid.sdk.global.utils.events.SIDEvents

object SID {
    private var initialized = false

    val isInitialized: Boolean
        get() = initialized

    object Initializer {
        fun initialize(application: Application) {
            initialized = true
        }
    }

    object Settings {
        var clientID: String? = null
            private set
        var userID: String? = null
            private set
        var partnerName: String? = null
            private set
        var partnerProfileUrl: String? = null
            private set
        var stand: StandName? = null
            private set

        /** Only non-null arguments overwrite the stored values; nothing is kept before initialisation. */
        fun setMainSettings(
            clientID: String? = null,
            userID: String? = null,
            partnerName: String? = null,
            partnerProfileUrl: String? = null,
            stand: StandName? = null,
        ) {
            if (!initialized) return
            clientID?.let { this.clientID = it }
            userID?.let { this.userID = it }
            partnerName?.let { this.partnerName = it }
            partnerProfileUrl?.let { this.partnerProfileUrl = it }
            stand?.let { this.stand = it }
        }
    }

    object Login {
        private var expectedState: String? = null
        private var expectedNonce: String? = null

        /**
         * Opens the sign-in page in a browser and remembers the state and nonce that its answer
         * must carry; false when no app on the device opens it.
         */
        fun loginWithIDToCustomTab(context: Context, uri: Uri): Boolean = runIfInitialized {
            expectedState = uri.getQueryParameter("state")
            expectedNonce = uri.getQueryParameter("nonce")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }

        /**
         * The answer that the sign-in redirect carries: an intent without data holds none
         * (isSuccess null); a code with the state of the login started here is a success, anything
         * else a failure with the error it names. Either way the started login is used up.
         */
        fun getIDAuthResult(intent: Intent): SIDResultModel = runIfInitialized {
            val uri = intent.data ?: return@runIfInitialized SIDResultModel()
            val result = SIDResultModel()
            val state = uri.getQueryParameter("state")
            result.isSuccess = uri.getQueryParameter("code") != null && expectedState != null && expectedState == state
            if (result.isSuccess == true) {
                result.state = state
                result.nonce = expectedNonce
                result.authCode = uri.getQueryParameter("code")
            } else {
                result.errorDescription = uri.getQueryParameter("error")
                    ?: if (expectedState != null && expectedState != state) "invalid_state" else "internal_error"
                result.errorCode = uri.getQueryParameter("error_code")
            }
            expectedState = null
            expectedNonce = null
            result
        }

        fun logout() = runIfInitialized { java.net.CookieHandler.setDefault(null) }

        /**
         * The sign-in page's address: the authorization request (client id of the main settings,
         * scope, state, nonce, redirect) on [LOGIN_PAGE], which stands in for the SDK's own page.
         */
        fun createLoginUri(scope: String, state: String, nonce: String, redirectUri: String): Uri =
            runIfInitialized {
                Uri.parse(LOGIN_PAGE).buildUpon()
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("client_id", Settings.clientID.orEmpty())
                    .appendQueryParameter("scope", scope)
                    .appendQueryParameter("state", state)
                    .appendQueryParameter("nonce", nonce)
                    .appendQueryParameter("redirect_uri", redirectUri)
                    .build()
            }

        private const val LOGIN_PAGE = "https://id.example/authorize"
    }

    object Events {
        /** No ID service runs here, so no SDK event reaches [events]. */
        fun subscribeForEvents(owner: LifecycleOwner, events: (SIDEvents) -> Unit) {
            runIfInitialized { }
        }
    }
}
