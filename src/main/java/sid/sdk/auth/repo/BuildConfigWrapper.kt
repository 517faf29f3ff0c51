/*
 * Holds the SDK version, which is always the fixed string, and a debug version name that starts
 * empty and can be set.
 */
package sid.sdk.auth.repo

object BuildConfigWrapper {

    val versionSDK: String
        get() = "1.8.13"

    var debugVersionName: String = ""
}
