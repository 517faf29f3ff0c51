// Stand-in for the ID SDK's entry point `sid.sdk.init.SID` (src/unbuilt/java/sid/sdk/init/SID.kt,
// which needs the SDK's absent core: its DI container, login manager and config loader). It holds
// only what the application calls: initialisation, the main settings, kept in memory, and reading
// the sign-in result that a redirect back to the app carries. No ID service is contacted. When the SDK's own SID builds, this file goes.
package sid.sdk.init

import android.app.Application
import android.content.Intent
import sid.sdk.auth.model.SIDResultModel
import sid.sdk.global.models.StandName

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
        /**
         * The sign-in result that an intent back to the app carries. No sign-in is ever started
         * here, so no state is expected and, as in the SDK, a redirect never succeeds: its error
         * is the link's error (or invalid_state / internal_error) with its error code. An intent
         * without a link, or before initialisation, gives an empty result (isSuccess null).
         */
        fun getIDAuthResult(intent: Intent): SIDResultModel {
            val uri = intent.data
            if (!initialized || uri == null || uri.isOpaque) return SIDResultModel()
            val error = uri.getQueryParameter("error")
            return SIDResultModel(
                isSuccess = false,
                errorCode = uri.getQueryParameter("error_code"),
                errorDescription = when {
                    error != "null" -> error
                    uri.getQueryParameter("state") == null -> "invalid_state"
                    else -> "internal_error"
                },
            )
        }
    }
}
