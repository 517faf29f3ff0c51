package org.koin.generated.DefaultKy

import android.net.Uri
import java.util.Calendar
import sid.sdk.auth.model.SIDResultModel

/**
 * Handles redirect responses during the SID authorization flow.
 */
internal class AuthRedirectHandler(
    private val authState: AppContextHolder,
    private val authStateHolder: SecondaryService,
) : AuthRedirectContract {
    /**
     * Created on first use under a lock, so only one instance exists even with concurrent
     * redirects.
     */
    private val sessionLock by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentResolver)

    /**
     * Handles the redirect Uri by completing the authorization step,
     * persisting the resulting session into [authState], and returning
     * a [SIDResultModel].
     */
    fun handleRedirect(uri: Uri): SIDResultModel {
        val resultModel = SIDResultModel()
        val state: String? = uri.getQueryParameter("state")
        val nonce: String? = (authState as ConfigSource).currentNonce()
        val typeAuth = (authState as ConfigSource).currentTypeAuth()

        // Success needs both a code and a state equal to the expected one; a null state never
        // matches a non-null expected state.
        resultModel.isSuccess = hasAuthCode(uri) && (authState as ConfigSource).expectedState == state

        if (resultModel.isSuccess == true) {
            resultModel.state = state
            resultModel.nonce = nonce
            resultModel.authCode = uri.getQueryParameter("code")

            // The success callback and token save sit between start and finish so they form one
            // update.
            sessionLock.startUpdate()
            authStateHolder.onAuthSuccess()
            val appToken = uri.getQueryParameter("app_token")

            // No app_token means no save, but the update is still finished.
            appToken?.let {
                sessionLock.saveAppToken(it, typeAuth)
            }
            sessionLock.finishUpdate()
            val timestamp = Calendar.getInstance().timeInMillis
            (authState as ConfigSource).saveAuthTime(timestamp)
        } else {
            // Обработка ошибки
            val defaultDescription =
                if (uri.getQueryParameter("error") != null) {
                    // A present error parameter is used as the description; a missing one falls
                    // through to the fallback below.
                    uri.getQueryParameter("error")
                } else {
                    val s = uri.getQueryParameter("state")
                    // A matching state means the code was missing, so the failure is reported as
                    // internal_error.
                    if ((authState as ConfigSource).expectedState == s) "internal_error" else "invalid_state"
                }
            resultModel.errorDescription = defaultDescription
            resultModel.errorCode = uri.getQueryParameter("error_code")
            // Example: error_code 42 and error access_denied give "42_access_denied"; without a
            // code just "access_denied".
            val ec = resultModel.errorCode?.let { "${it}_" } ?: ""
            authStateHolder.onAuthError("$ec${resultModel.errorDescription}")
        }
        (authState as ConfigSource).clearAuthData()
        return resultModel
    }

    companion object {
        @JvmStatic
        fun hasAuthCode(uri: Uri) =
            uri.getQueryParameter("code") != null
    }
}
