/*
 * Launches an external activity for the given login Uri and reports whether the launch succeeded.
 * Before launching, it stores the Uri's state and nonce: in the config source under the new auth
 * flow, or on the login manager otherwise. Only after a successful launch does it record the
 * APP_2_APP auth type and call SID.Login.logout.
 */
package sid.sdk.init

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.koin.generated.DefaultKy.ConfigSource
import org.koin.generated.DefaultKy.ContainerService
import org.koin.generated.DefaultKy.Logger
import sid.sdk.global.models.TypeAuthModel

internal class AutoAuthAction(
    private val context: Context,
    private val uri: Uri,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return if (SID.Login.isNewAuth) {
            val authInitializer = SID.Login.authInitializer
            with(authInitializer.bundle) {
                val fullStorage = stateHolder.state as ContainerService
                // Under the new flow, a Uri missing state or nonce throws IllegalStateException
                // before anything is stored or launched, whereas the other branch stores null.
                val state = uri.getQueryParameter("state")
                    ?: error("state не задан, формируйте URI через метод SID.Login.createLoginUri()")
                val nonce = uri.getQueryParameter("nonce")
                    ?: error("nonce не задан, формируйте URI через метод SID.Login.createLoginUri()")
                val configSource = fullStorage.configSource as ConfigSource
                configSource.savedState = state
                configSource.savedNonce = nonce
                (fullStorage.configSource as ConfigSource).codeChallenge = null
                val result = runCatching {
                    // The launched Uri is the given one plus an auth_type query parameter set to
                    // the APP_2_APP type. FLAG_ACTIVITY_NEW_TASK lets startActivity work when
                    // context is not an Activity.
                    val intent = Intent(Intent.ACTION_VIEW, uri.buildUpon().appendQueryParameter("auth_type", TypeAuthModel.APP_2_APP.type).build()).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                val failure = result.exceptionOrNull()
                // Logs on every call; after a successful launch the message is empty and the
                // throwable is null.
                Logger.log("SIDLogin", failure?.message ?: "", failure?.fillInStackTrace())
                if (result.isSuccess) {
                    (fullStorage.configSource as ConfigSource).setAuthType(TypeAuthModel.APP_2_APP)
                    // When the launch fails, the auth type and current session are left unchanged
                    // and false is returned.
                    SID.Login.logout()
                }
                result.isSuccess
            }
        } else {
            with(SID.Login.manager) {
                expectedState = uri.getQueryParameter("state")
                expectedNonce = uri.getQueryParameter("nonce")
                val result = runCatching {
                    val intent = Intent(Intent.ACTION_VIEW, uri.buildUpon().appendQueryParameter("auth_type", TypeAuthModel.APP_2_APP.type).build()).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                val failure = result.exceptionOrNull()
                Logger.log("SIDLoginManager", failure?.message ?: "", failure?.fillInStackTrace())
                if (result.isSuccess) {
                    authType = TypeAuthModel.APP_2_APP
                    SID.Login.logout()
                }
                result.isSuccess
            }
        }
    }
}
