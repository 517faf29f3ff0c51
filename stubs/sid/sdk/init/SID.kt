package sid.sdk.init

import android.app.Application

/**
 * Temporary stand-in for the ID SDK's entry point (part 2 brings the real `sid/sdk/init/SID.kt`;
 * delete this file when it is in the build): the two calls the application makes at start.
 */
object SID {
    private var application: Application? = null
    private var clientID: String? = null

    object Initializer {
        fun initialize(application: Application) {
            SID.application = application
        }
    }

    object Settings {
        fun setMainSettings(clientID: String? = null) {
            clientID?.let { SID.clientID = it }
        }
    }
}
