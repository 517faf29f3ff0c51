/*
 * Builds the authorization Uri for login from optional OAuth-style parameters. Both branches pick
 * a base the same way: the new-auth branch works through the bundle's config service, the other
 * through SidLoginManager's lazy delegates. The base is directUri when given; otherwise the
 * authorization endpoint with app-redirect parameters when appRedirectUri is given; otherwise a
 * fixed scheme and authority from Codec.unwrap. Both branches then append login_hint and the PKCE
 * pair when present, followed by client_id, scope, state, nonce, redirect_uri and logUid.
 */
package sid.sdk.init

import android.net.Uri
import org.koin.generated.DefaultKy.AuthConfigService
import org.koin.generated.DefaultKy.Codec
import org.koin.generated.DefaultKy.ConfigSource
import org.koin.generated.DefaultKy.FeatureFlags
import org.koin.generated.DefaultKy.GeneralRamStorage
import org.koin.generated.DefaultKy.LoginUriParams
import org.koin.generated.DefaultKy.SidLoginManager
import sid.sdk.global.models.TypeAuthModel

internal class CreateLoginUriAction(
    private val scope: String?,
    private val state: String?,
    private val nonce: String?,
    private val redirectUri: String?,
    private val appRedirectUri: String?,
    private val codeChallenge: String?,
    private val codeChallengeMethod: String?,
    private val directUri: String?,
    private val loginHint: String?,
) : () -> Uri {
    override fun invoke(): Uri {
        return if (SID.Login.isNewAuth) {
            val authInitializer = SID.Login.authInitializer
            with(authInitializer.bundle) {
                // service supplies the endpoint, the client data through resolution and logUid
                // through configSource, taking the place of the SidLoginManager lazies used in the
                // other branch.
                val service = configHolder.service as AuthConfigService


                // LoginUriParams bundles the constructor values in declaration order; the with
                // block below reads them from it.
                val loginParams = LoginUriParams(
                    scope,
                    state,
                    nonce,
                    redirectUri,
                    appRedirectUri,
                    codeChallenge,
                    codeChallengeMethod,
                    directUri,
                    loginHint
                )

                with(loginParams) {
                    val uriBuilder = when {
                        // A directUri replaces the whole base, so none of the app-redirect
                        // parameters are added, only the common ones below.
                        directUri != null -> Uri.parse(directUri).buildUpon()

                        this.appRedirectUri != null -> {
                            // The authApp value depends on FeatureFlags.isAlternativeAuthApp;
                            // Codec.unwrap turns the chosen stored string into the parameter
                            // value.
                            val authApp = Codec.unwrap(
                                if (FeatureFlags.isAlternativeAuthApp()) "63324a7662413d3d" else "626d39755a513d3d"
                            )
                            Uri.parse(service.endpointProvider.endpoint().authorizationEndpoint).buildUpon()
                                .appendQueryParameter("response_type", "code")
                                .appendQueryParameter("app_redirect_uri", this.appRedirectUri)
                                .appendQueryParameter("authApp", authApp)
                                .appendQueryParameter("channel", (service.resolution as GeneralRamStorage).channel)
                                .appendQueryParameter(
                                    "personalization",
                                    (service.resolution as GeneralRamStorage).personalization.toString()
                                )
                                .appendQueryParameter(
                                    "auth_type",
                                    TypeAuthModel.OIDC_2_APP.type
                                )
                        }

                        else -> {
                            // Used when neither directUri nor appRedirectUri is set; the builder
                            // gets only a scheme and authority, with no path.
                            Uri.Builder()
                                .scheme(Codec.unwrap("63324a6c636d4a68626d74705a4778765a326c75"))
                                .authority(Codec.unwrap("63324a6c636d4a68626d74705a413d3d"))
                        }
                    }


                    // A null, empty or whitespace-only hint adds no login_hint parameter.
                    if (!loginHint.isNullOrBlank()) {
                        uriBuilder.appendQueryParameter("login_hint", loginHint)
                    }


                    // PKCE parameters are added only as a pair; a challenge without a method, or a
                    // method without a challenge, is dropped with no error.
                    if (codeChallenge != null && codeChallengeMethod != null) {
                        uriBuilder.appendQueryParameter("code_challenge", codeChallenge)
                        uriBuilder.appendQueryParameter("code_challenge_method", codeChallengeMethod)
                    }

                    // These six parameters are appended on every path after the optional ones, so
                    // they follow any query already present in directUri or the endpoint.
                    uriBuilder.appendQueryParameter("client_id", (service.resolution as GeneralRamStorage).clientId())
                    uriBuilder.appendQueryParameter("scope", scope)
                    uriBuilder.appendQueryParameter("state", state)
                    uriBuilder.appendQueryParameter("nonce", nonce)
                    uriBuilder.appendQueryParameter("redirect_uri", redirectUri)
                    uriBuilder.appendQueryParameter("logUid", (service.configSource as ConfigSource).logUid)


                    val urlString = uriBuilder.build().toString()
                    Uri.parse(urlString)
                }
            }
        } else {
            // Each lazy is read only on first use. endpoint is touched only on the appRedirectUri
            // path, while resolution and configSource are read on every path.
            val endpoint by SidLoginManager.configLazy
            val resolution by SidLoginManager.environmentLazy
            val configSource by SidLoginManager.analyticsLazy

            // authApp is computed only when appRedirectUri is set, the one path that uses it.
            val authApp = if (appRedirectUri != null) {
                Codec.unwrap(if (FeatureFlags.isAlternativeAuthApp()) "63324a7662413d3d" else "626d39755a513d3d")
            } else {
                null
            }

            val uriBuilder = when {
                // Each base is built to a Uri first and then reopened with buildUpon, so a single
                // builder receives the common parameters whichever case was chosen.
                directUri != null -> Uri.parse(directUri)
                appRedirectUri != null -> {
                    Uri.parse(endpoint.endpoint().authorizationEndpoint).buildUpon()
                        .appendQueryParameter("response_type", "code")
                        .appendQueryParameter("app_redirect_uri", appRedirectUri)
                        .appendQueryParameter("authApp", authApp)
                        .appendQueryParameter("channel", (resolution as GeneralRamStorage).channel)
                        .appendQueryParameter("personalization", (resolution as GeneralRamStorage).personalization.toString())
                        .appendQueryParameter("auth_type", TypeAuthModel.OIDC_2_APP.type)
                        .build()
                }
                else -> Uri.Builder().scheme(Codec.unwrap("63324a6c636d4a68626d74705a4778765a326c75")).authority(Codec.unwrap("63324a6c636d4a68626d74705a413d3d")).build()
            }.buildUpon()


            if (!loginHint.isNullOrBlank()) {
                uriBuilder.appendQueryParameter("login_hint", loginHint)
            }


            if (codeChallenge != null && codeChallengeMethod != null) {
                uriBuilder.appendQueryParameter("code_challenge", codeChallenge)
                uriBuilder.appendQueryParameter("code_challenge_method", codeChallengeMethod)
            }

            uriBuilder.appendQueryParameter("client_id", (resolution as GeneralRamStorage).clientId())
            uriBuilder.appendQueryParameter("scope", scope)
            uriBuilder.appendQueryParameter("state", state)
            uriBuilder.appendQueryParameter("nonce", nonce)
            uriBuilder.appendQueryParameter("redirect_uri", redirectUri)
            uriBuilder.appendQueryParameter("logUid", (configSource as ConfigSource).logUid)

            // Returned straight from the builder, without the string round trip the new-auth
            // branch performs.
            uriBuilder.build()
        }
    }
}
