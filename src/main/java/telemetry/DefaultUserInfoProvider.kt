/*
 * Builds UserInfo from a device id and a session id read on every call, a cached UI language and a
 * login hash set from outside. The hash stays an empty string until setUserLoginHash is called,
 * and later calls replace it.
 */
package telemetry

import android.content.Context
import events.UserInfo
import providers.KeyValueStorage
import providers.SessionProvider

class DefaultUserInfoProvider(
    private val appContext: Context,
    private val deviceIdProvider: KeyValueStorage,
    private val sessionProvider: SessionProvider
) : UserInfoSource {

    private val language = lazy { queryLanguage() }

    private fun getLanguage(): String = language.value

    /**
     * Takes the language code of the first configured locale, read once. For example, en-US gives
     * en, and an empty locale list gives UNKNOWN.
     */
    private fun queryLanguage(): String =
        appContext.resources.configuration.locales.let { locales ->
            when {
                locales.isEmpty -> "UNKNOWN"
                else -> locales.get(0).language
            }
        }

    private var userLoginHash: String = ""

    override fun setUserLoginHash(hashUserLoginId: String) {
        userLoginHash = hashUserLoginId
    }

    override fun createUserInfo(): UserInfo =
        UserInfo(
            deviceId = deviceIdProvider.getDeviceId(),
            language = getLanguage(),
            sessionId = sessionProvider.getSessionId(),
            userLoginHash = userLoginHash
        )
}
