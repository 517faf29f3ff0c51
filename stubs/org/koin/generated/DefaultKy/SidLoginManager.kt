// Stand-in for the ID SDK's login manager of the version that `sid.sdk.init.SID` calls (the first
// commit's src/unbuilt/java/org/koin/generated/DefaultKy/SidLoginManager.kt is another version, with
// other members, and needs the hidden-string decoder and the SDK's absent core). It opens the sign-in
// page in a browser (its address built on a stand-in page) and reads the answer back from its
// redirect, with the first commit's checks of state and code. No ID service is contacted.
package org.koin.generated.DefaultKy

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import sid.sdk.auth.model.SIDResultModel
import sid.sdk.global.models.StandName

class SidLoginManager(val standName: StandName) {
    private var expectedState: String? = null
    private var expectedNonce: String? = null

    /**
     * The sign-in page's address: the authorization request on [LOGIN_PAGE], which stands in for the
     * stand's own page. The PKCE pair goes only as a pair, a blank login hint not at all.
     */
    fun createUriForLogin(
        clientId: String,
        scope: String,
        state: String,
        nonce: String,
        redirectUri: String,
        customTabRedirectUri: String?,
        codeChallenge: String?,
        codeChallengeMethod: String?,
        uriScheme: String?,
        loginHint: String?,
        isNewAuth: Boolean,
    ): Uri {
        val builder = Uri.parse(LOGIN_PAGE).buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("scope", scope)
            .appendQueryParameter("state", state)
            .appendQueryParameter("nonce", nonce)
            .appendQueryParameter("redirect_uri", redirectUri)
        customTabRedirectUri?.let { builder.appendQueryParameter("app_redirect_uri", it) }
        if (codeChallenge != null && codeChallengeMethod != null) {
            builder.appendQueryParameter("code_challenge", codeChallenge)
            builder.appendQueryParameter("code_challenge_method", codeChallengeMethod)
        }
        if (!loginHint.isNullOrBlank()) builder.appendQueryParameter("login_hint", loginHint)
        return builder.build()
    }

    /** Remembers the state and nonce that the answer must carry and opens [idUri]; false when no app opens it. */
    fun loginWithIDToCustomTab(context: Context, idUri: Uri): Boolean {
        expectedState = idUri.getQueryParameter("state")
        expectedNonce = idUri.getQueryParameter("nonce")
        val intent = Intent(Intent.ACTION_VIEW, idUri)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    fun autoAuth(context: Context, uri: Uri, appName: String, origin: String?, profileUrl: String?): Boolean =
        loginWithIDToCustomTab(context, uri)

    fun loginWithPhoneToCustomTab(
        context: Context, idUri: Uri, isNewLogin: Boolean, appName: String, origin: String?, profileUrl: String?,
    ) {
        loginWithIDToCustomTab(context, idUri)
    }

    fun loginWithID(gifUrl: String?, activity: FragmentActivity, uri: Uri): Boolean = loginWithIDToCustomTab(activity, uri)

    /** No ID app runs here: the page opens in the browser. */
    fun loginApp2App(
        context: Context, idUri: Uri, clientID: String, partnerName: String?, profileUrl: String?,
        isNewLogin: Boolean, appName: String,
    ): Boolean = loginWithIDToCustomTab(context, idUri)

    fun loginWithIDToWebView(activity: Activity, idUri: Uri): Boolean = loginWithIDToCustomTab(activity, idUri)

    fun reLoginWithIDToCustomTab(context: Context, idUri: Uri) {
        loginWithIDToCustomTab(context, idUri)
    }

    /** The answer of an intent without data holds none (isSuccess null). */
    fun getIDAuthResult(intent: Intent, clientId: String, isNewAuth: Boolean): SIDResultModel =
        intent.data?.let { getIDAuthResult(it, clientId, isNewAuth) } ?: SIDResultModel()

    /**
     * A code with the state of the login started here is a success, anything else a failure with the
     * error it names. Either way the started login is used up.
     */
    fun getIDAuthResult(uri: Uri, clientId: String, isNewAuth: Boolean): SIDResultModel {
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
        return result
    }

    /** The saved state matches the returned one and a code came. */
    fun isSuccessResultWebView(idUri: Uri): Boolean =
        expectedState == idUri.getQueryParameter("state") && idUri.getQueryParameter("code") != null

    /** The parameter's name is one of the SDK's hidden strings, which nothing here decodes: none is read. */
    fun getSeamlessUriScheme(uri: Uri): String? = null

    private companion object {
        const val LOGIN_PAGE = "https://id.example/authorize"
    }
}
