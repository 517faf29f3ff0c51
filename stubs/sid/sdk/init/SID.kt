// Stand-in for the ID SDK's entry point `sid.sdk.init.SID` (src/unbuilt/java/sid/sdk/init/SID.kt,
// which needs the SDK's absent core: its DI container, login manager and config loader). It holds
// only what the application's start calls: initialisation and the main settings, kept in memory.
// No ID service is contacted. When the SDK's own SID builds, this file goes.
package sid.sdk.init

import android.app.Application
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
}
