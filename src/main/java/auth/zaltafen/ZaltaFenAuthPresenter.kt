package auth.zaltafen

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics3.LoginAnalytics
import app.config2.LoginHint
import app.legacy.BlockingSetSessionIdUseCase
import app.registration2.NewRegistrationFlowModel
import authorization.AuthRequest
import authorization.repository.AuthorizationRepository
import dalrodex.today.R
import extensions.collectWithLifecycle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import location.LocationProvider
import messaging.RegisterDeviceUseCase
import registration.usecase.SaveFlowModelUseCase
import repository.ConfigRepository
import sid.sdk.init.SID
import signup.SignUpTokenRepository
import timber.log.Timber
import userid.UserIdRepository

/**
 * The ID sign-in of the intro screen. [onRetry] asks the server for a new sign-in's parameters and
 * opens the ID sign-in page; the page's redirect comes back to the hosting activity, whose new
 * intent carries the code: it is sent to the server with the user's position, the session that it answers is kept
 * (the device registered under it), the user's id (and, while registration is not done, its token and flow) are
 * kept, and the app starts again from its launcher, which routes the signed-in user.
 */
class ZaltaFenAuthPresenter(
    private val fragment: Fragment,
    private val signUpTokenRepository: SignUpTokenRepository,
    private val setSessionId: BlockingSetSessionIdUseCase,
    private val saveFlowModelUseCase: SaveFlowModelUseCase,
    private val authorizationRepository: AuthorizationRepository,
    private val registerDeviceUseCase: RegisterDeviceUseCase,
    private val loginAnalytics: LoginAnalytics,
    private val configRepository: ConfigRepository,
    private val locationProvider: LocationProvider,
    private val userIdRepository: UserIdRepository,
) {
    private val loading = MutableStateFlow(false)
    private var redirectListener: Consumer<Intent>? = null

    /** The login hint of the config that the sign-in screen was opened with; null until loaded. */
    var authSource: LoginHint? = null
        private set

    /** The sign-in button is disabled while a sign-in request runs. */
    fun observeLoaderState() {
        loading.collectWithLifecycle(fragment.viewLifecycleOwner) { isLoading ->
            fragment.view?.findViewById<View>(R.id.signInButton)?.isEnabled = !isLoading
        }
    }

    /** Also listens for the ID page's redirect from here on: the phone step's login hint opens that page too. */
    fun getLoginHintData() {
        listenForRedirect()
        fragment.lifecycleScope.launch {
            authSource = runCatching { configRepository.getLoginHint() }.getOrNull()
        }
    }

    /** Starts the ID sign-in; a failed request leaves the screen as it was. */
    fun onRetry() {
        listenForRedirect()
        fragment.lifecycleScope.launch {
            whileLoading {
                val authData = authorizationRepository.getZaltaFenAuthData(VERSION).getOrThrow()
                SID.Settings.setMainSettings(clientID = authData.sid)
                val uri = SID.Login.createLoginUri(
                    scope = authData.scope.orEmpty(),
                    state = requireNotNull(authData.state),
                    nonce = requireNotNull(authData.nonce),
                    redirectUri = REDIRECT_URI,
                )
                SID.Login.loginWithIDToCustomTab(fragment.requireActivity(), uri)
            }
        }
    }

    /** Runs [block] with the sign-in button disabled, logging a failure. */
    private inline fun whileLoading(block: () -> Unit) {
        loading.value = true
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            loading.value = false
        }
    }

    private fun listenForRedirect() {
        if (redirectListener != null) return
        val activity = fragment.requireActivity() as ComponentActivity
        val listener = Consumer<Intent> { intent -> fragment.lifecycleScope.launch { onAuthResult(intent) } }
        redirectListener = listener
        activity.addOnNewIntentListener(listener)
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                activity.removeOnNewIntentListener(listener)
            }
        })
    }

    private suspend fun onAuthResult(intent: Intent) {
        val result = SID.Login.getIDAuthResult(intent)
        if (result.isSuccess != true) return
        whileLoading {
            intent.data?.let { loginAnalytics.trackUserAuthorizationSid(it) }
            val location = locationProvider.fetchLocation()
            authorizationRepository.sendAuthCode(
                AuthRequest(result.authCode, REDIRECT_URI, result.state),
                location?.latitude ?: 0.0,
                location?.longitude ?: 0.0,
                VERSION,
            ).getOrThrow()?.let { sessionId -> setSessionId(sessionId); registerDeviceUseCase.registerDevice(sessionId) }
            val authorization = authorizationRepository.fetchAuthorization(VERSION).getOrThrow()
            authorization.token()?.let { userIdRepository.save(it) }
            if (authorization.step != "DONE") {
                authorization.tokenSDK?.let { signUpTokenRepository.saveToken(it) }
                saveFlowModelUseCase.saveFlowModel(
                    NewRegistrationFlowModel(
                        step = authorization.step,
                        tokenSDK = authorization.tokenSDK,
                        userId = authorization.userId,
                        countryLevel = authorization.countryLevel,
                        email = authorization.email,
                        locale = authorization.locale,
                    )
                )
            }
            val activity = fragment.requireActivity()
            activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
                activity.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
            activity.finish()
        }
    }

    private companion object {
        const val VERSION = 23
        const val REDIRECT_URI = "exampleapp://idauth"
    }
}
