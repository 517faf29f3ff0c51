/*
 * Runs one login round trip. startLogin or startTelephoneLogin saves the expected state and nonce
 * from the request URI and picks an auth type. Web flows then rewrite the URI against the
 * configured auth URL and open it with the first launcher that succeeds. parseAuthResult checks
 * the returned URI against the saved values, stores the code and app token or reports failure
 * through the result handler, and clears the saved values so a result is matched once.
 * Dependencies are resolved lazily under synchronisation, each on first use.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.net.Uri
import android.widget.Toast
import sid.sdk.auth.R
import sid.sdk.auth.model.SIDResultModel
import sid.sdk.global.models.StandName
import sid.sdk.global.models.TypeAuthModel
import sid.sdk.init.SID
import java.util.Calendar

class SidLoginManager(
    val standName: StandName
) {

    /**
     * Null until a start call sets it, and parseAuthResult cannot succeed while it is null.
     */
    var expectedState: String? = null
    var expectedNonce: String? = null

    val authConfigLazy: Lazy<DependencyE> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        AuthConfig.INSTANCE
    )

    companion object {

        // Companion lazies are shared by all instances, unlike the instance lazies below.
        val environmentContainerConfig =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED, ResolverSingletonLambda.INSTANCE)

        val configContainer: Lazy<DependencyE> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED, SingletonDependencyResolveLambda.INSTANCE)

        val analyticsEnvironmentContainerConfig =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver9.INSTANCE)
    }

    var authType: TypeAuthModel? = null

    val sessionStoreLazy: Lazy<SessionStore> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        SessionStoreFactory.INSTANCE
    )

    val resultHandlerLazy: Lazy<SecondaryService> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ResultHandlerFactory.INSTANCE
    )

    val storageLazy: Lazy<ComponentBundle> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        DiResolveLambda2.INSTANCE
    )

    val deviceParamsLazy: Lazy<ResolvedService> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ContainerResolveAction.INSTANCE
    )

    init {
        Logger.log(
            "SIDLoginManager",
            "SIDLoginManager - \u0421\u043e\u0437\u0434\u0430\u043d, standName - $standName"
        )
    }

    fun buildLoginUri(uri: Uri): Uri {
        val configUri = Uri.parse(configContainer.value.settings().authUrl).buildUpon().build()
        return uri.buildUpon().scheme(configUri.scheme).encodedAuthority(configUri.authority).encodedPath(configUri.path).appendQueryParameter("response_type", "code").appendQueryParameter("auth_type",
            TypeAuthModel.APP_2_WEB.type
        ).appendQueryParameter("authApp", "626d39755a513d3d").appendQueryParameter("channel", (deviceParamsLazy.value as DeviceParamsService).channel
        ).appendQueryParameter("personalization", (deviceParamsLazy.value as DeviceParamsService).personalization.toString()).build()
    }

    fun launchLogin(context: Context, uri: Uri): Boolean {
        Logger.log("SIDLoginManager", "SID start OIDC with uri: $uri")
        // Launchers are tried in order: the app when available, settings enabled and the URI
        // matched; custom tabs; the app again without the settings check; the browser. If none
        // works, a toast is shown and false is returned.
        when {
            AppAvailability.isAvailable() && authConfigLazy.value.getAuthSettings().isEnabled() && AppUriMatcher.matches(
                uri
            ) -> {
                Logger2.logLazy("LOGIN_CONTEXT", SidWebViewUriMessage(uri))
                context.startActivity(
                    AuthIntentFactory.create(
                        context,
                        uri
                    )
                )
                return true
            }

            AuthSessionHelper.tryCustomTabs(context, uri) -> {
                Logger2.logLazy("LOGIN_CONTEXT", CustomTabsUriLog(uri))
                // Only the custom-tabs path records an opened tab.
                CustomTabsState.onOpened()
                return true
            }

            AppAvailability.isAvailable() && AppUriMatcher.matches(
                uri
            ) -> {
                Logger2.logLazy("LOGIN_CONTEXT", AppLinkUriLog(uri))
                context.startActivity(
                    AuthIntentFactory.create(
                        context,
                        uri
                    )
                )
                return true
            }

            AuthSessionHelper.tryBrowser(context, uri) -> {
                Logger2.logLazy("LOGIN_CONTEXT", LaunchBrowserLog(uri))
                return true
            }

            else -> {
                Logger2.logLazy("LOGIN_CONTEXT", NotFoundUriMessage(uri))
                Toast.makeText(
                    context,
                    PhoneNumberFormatter.format(context.getString(R.string.sid_browser_not_found_toast)),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }
    }

    fun parseAuthResult(uri: Uri): SIDResultModel {
        val resultModel = SIDResultModel()
        val state = uri.getQueryParameter("state")
        // Success needs a code and a returned state equal to a non-null expected state. With
        // expected s1, ?code=c&state=s1 succeeds and ?code=c&state=s2 fails as invalid_state.
        resultModel.isSuccess = uri.getQueryParameter("code") != null && expectedState != null && expectedState == state

        if (resultModel.isSuccess == true) {
            resultModel.state = state
            resultModel.nonce = expectedNonce
            resultModel.authCode = uri.getQueryParameter("code")
            // Storage is cleared before the new app token is put, and the session is committed
            // afterwards.
            storageLazy.value.clear()
            SecondaryService.notifyResult(getResultHandler())
            uri.getQueryParameter("app_token")?.let {
                storageLazy.value.putAppToken(it, authType)
            }
            sessionStoreLazy.value.commit()
            val currentTime: Long = Calendar.getInstance().getTimeInMillis()
            (SidComponents.get() as ConfigSource).saveLoginTime(currentTime)
        } else {
            // The error parameter is used as the description when present; otherwise the state
            // check chooses the description.
            resultModel.errorDescription =
                if (uri.getQueryParameter("error") != null) uri.getQueryParameter("error")
                else if (!expectedState.equals(
                        uri.getQueryParameter("state")
                    )
                ) "invalid_state"
                else "internal_error"
            resultModel.errorCode = uri.getQueryParameter("error_code")
            getResultHandler().fail(
                (resultModel.errorCode?.plus("_")
                    ?: "") + resultModel.errorDescription
            )
        }

        // Cleared on both paths, so a repeated result URI cannot succeed a second time.
        expectedState = null
        expectedNonce = null
        return resultModel
    }

    fun getResultHandler(): SecondaryService {
        return resultHandlerLazy.value
    }

    fun startLogin(context: Context, uri: Uri) {
        expectedState = uri.getQueryParameter("state")
        expectedNonce = uri.getQueryParameter("nonce")

        // App-to-app URIs are not launched here; only the auth type is set.
        if (AppLinkChecker.isAppToApp(uri)) {
            authType = TypeAuthModel.APP_2_APP
        } else {
            authType = TypeAuthModel.APP_2_WEB
            launchLogin(
                context,
                buildLoginUri(uri)
            )
        }

        Logger.log("SIDLoginManager", "SID start login with uri: $this")
        // Logout and the handler start run after any launch, on both branches.
        SID.Login.logout()
        getResultHandler().start(authType)
    }

    /**
     * Always a web flow, and it clears telephone storage where startLogin calls logout.
     */
    fun startTelephoneLogin(context: Context, uri: Uri) {
        expectedState = uri.getQueryParameter("state")
        expectedNonce = uri.getQueryParameter("nonce")
        authType = TypeAuthModel.APP_2_WEB
        launchLogin(context, buildLoginUri(uri))
        Logger.log("SIDLoginManager", "SID start login with telephone uri: $this")
        storageLazy.value.clearTelephone()
        getResultHandler().start(authType)
    }
}
