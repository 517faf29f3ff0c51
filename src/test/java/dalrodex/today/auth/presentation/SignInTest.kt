package dalrodex.today.auth.presentation

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import dalrodex.today.DalroDexApplication
import dalrodex.today.LocalServer
import dalrodex.today.R
import androidx.lifecycle.ViewModelProvider
import dalrodex.today.auth.presentation.phone.AuthorizationPhoneFragment
import dalrodex.today.auth.presentation.phone.AuthorizationPhoneViewModel
import dalrodex.today.auth.presentation.sms.AuthorizationSmsFragment
import dalrodex.today.awaitUntil
import dalrodex.today.keptSession
import dalrodex.today.splash.SplashActivity
import java.time.Duration
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import push.PushEvent
import timber.log.Timber

/**
 * The sign-in screen as the splash opens it for a signed-out user: the intro's phone entry opens the phone step,
 * whose button asks the server on this machine for an SMS code, and the code typed signs in (J5); the intro's ID
 * button signs in through the ID page (J6). Either way the app starts again at the splash.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule val server = LocalServer()

    /** Starts the server on this machine, which answers a request by its method and path, then the sign-in screen. */
    private fun startSignIn(answers: Map<String, String>): ActivityController<SignInActivity> {
        server.startForTheApp { method, path, _ -> answers["$method $path"] }
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(SignInActivity::class.java).setup()
        awaitUntil { controller.get().findViewById<View>(R.id.helpText) != null }
        // the intro's buttons drop a tap within a second of the last one, the first one too (the clock starts near 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return controller
    }

    /** The intro's login opens the phone step; the number entered is sent for an SMS code. */
    private fun sendThePhone(signIn: SignInActivity) {
        signIn.findViewById<View>(R.id.helpText)!!.performClick()
        awaitUntil { signIn.supportFragmentManager.fragments.any { it is AuthorizationPhoneFragment && it.isResumed } }
        val phone = signIn.supportFragmentManager.fragments.filterIsInstance<AuthorizationPhoneFragment>().single().requireView()
        phone.findViewById<EditText>(R.id.input)!!.setText("9991234567")
        awaitUntil { phone.findViewById<View>(R.id.subtitle)!!.isEnabled }
        phone.findViewById<View>(R.id.subtitle)!!.performClick()
        awaitUntil { server.requests.any { it.startsWith("POST /auth/sms") } }
    }

    /** Waits for [signIn] to finish: [request] was sent with [part] in it, the app starts again at the splash, [session] is kept. */
    private fun assertSignedIn(signIn: SignInActivity, request: String, part: String, session: String) {
        awaitUntil { signIn.isFinishing }
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith(request) && part in it })
        assertEquals(SplashActivity::class.java.name, shadowOf(signIn).nextStartedActivity?.component?.className)
        assertEquals(session, keptSession())
    }

    @Test
    fun thePhoneAndTheSmsCodeSignInAndTheAppStartsAgain() {
        val signIn = startSignIn(mapOf(
            "POST /auth/sms" to """{"step":"sms","signup_id_route":"r-1"}""",
            "POST /auth/code" to """{"session_id":"sess-1","step":"DONE","user_id":"u-3"}""",
        )).get()
        sendThePhone(signIn)
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("POST /auth/sms") && "\"phone\":\"9991234567\"" in it })
        val sms = signIn.supportFragmentManager.fragments.filterIsInstance<AuthorizationSmsFragment>().single().requireView()
        sms.findViewById<EditText>(R.id.inputField)!!.setText("123456")
        assertSignedIn(signIn, "POST /auth/code", "\"code\":123456", "sess-1")
    }

    /** A code the server refuses (400) keeps the SMS step open, its field red, and signs no one in. */
    @Test
    fun aRefusedSmsCodeTurnsTheFieldRedAndSignsNoOneIn() {
        val signIn = startSignIn(mapOf(
            "POST /auth/sms" to """{"step":"sms","signup_id_route":"r-1"}""",
            "POST /auth/code" to """{"code":400,"text":"Wrong code"}""",
        )).get()
        server.statuses["/auth/code"] = 400
        sendThePhone(signIn)
        val field = signIn.supportFragmentManager.fragments.filterIsInstance<AuthorizationSmsFragment>().single()
            .requireView().findViewById<EditText>(R.id.inputField)!!
        field.setText("123456")

        val red = ContextCompat.getColor(signIn, R.color.textError)
        awaitUntil { field.currentTextColor == red }
        assertEquals(red, field.currentTextColor)
        assertFalse(signIn.isFinishing)
        assertEquals("", keptSession())
    }

    /** A phone the server refuses (400) closes the SMS step back to the phone step, which stays open. */
    @Test
    fun aRefusedPhoneClosesTheSmsStepBackToThePhone() {
        val signIn = startSignIn(mapOf("POST /auth/sms" to """{"code":400,"text":"Wrong number"}""")).get()
        server.statuses["/auth/sms"] = 400
        sendThePhone(signIn)

        awaitUntil { signIn.supportFragmentManager.fragments.none { it is AuthorizationSmsFragment } }
        assertTrue(signIn.supportFragmentManager.fragments.none { it is AuthorizationSmsFragment })
        assertTrue(signIn.supportFragmentManager.fragments.any { it is AuthorizationPhoneFragment && it.isResumed })
        assertFalse(signIn.isFinishing)
    }

    /** The phone answered with a push wait: the push's id sent on (`/auth/push`) and refused (400) closes the SMS step back. */
    @Test
    fun aRefusedPushCodeClosesTheSmsStepBackToThePhone() {
        val signIn = startSignIn(mapOf(
            "POST /auth/sms" to """{"step":"push","signup_id_route":"r-1","push_waiting_interval":600}""",
            "POST /auth/push" to """{"code":400,"text":"Wrong push"}""",
        )).get()
        server.statuses["/auth/push"] = 400
        sendThePhone(signIn)
        awaitUntil { signIn.supportFragmentManager.fragments.any { it is AuthorizationSmsFragment && it.isResumed } }
        DalroDexApplication.eventBus.post(PushEvent("p-1"))

        awaitUntil { signIn.supportFragmentManager.fragments.none { it is AuthorizationSmsFragment } }
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("POST /auth/push") && "p-1" in it && "r-1" in it })
        assertTrue(signIn.supportFragmentManager.fragments.none { it is AuthorizationSmsFragment })
        assertTrue(signIn.supportFragmentManager.fragments.any { it is AuthorizationPhoneFragment && it.isResumed })
    }

    /** A push wait that runs out shows the confirmation page; a push that comes meanwhile is sent on once the screen is back. */
    @Test
    fun aPushDuringTheConfirmationPageIsSentOnOnceTheScreenIsBack() {
        val controller = startSignIn(mapOf("POST /auth/sms" to """{"step":"push","signup_id_route":"r-1","push_waiting_interval":0,
            "req_url":"https://id.example/confirm","finish_url":"https://id.example/done"}"""))
        val signIn = controller.get()
        sendThePhone(signIn)
        fun page() = signIn.supportFragmentManager.fragments.filterIsInstance<AuthorizationSmsFragment>().singleOrNull()
            ?.view?.findViewById<View>(R.id.webView)
        awaitUntil { page()?.visibility == View.VISIBLE }
        DalroDexApplication.eventBus.post(PushEvent("p-1"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(server.requests.none { it.startsWith("POST /auth/push") })

        // the screen goes to the background and comes back
        controller.pause().resume()
        awaitUntil { server.requests.any { it.startsWith("POST /auth/push") } }
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("POST /auth/push") && "p-1" in it && "r-1" in it })
    }

    /** Typing the number digit by digit keeps one observer of the phone step's events: a keystroke's state adds none. */
    @Test
    fun typingThePhoneKeepsOneObserverOfItsEvents() {
        val warnings = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (tag == "SingleLiveEvent") warnings += message
            }
        }
        Timber.plant(tree)
        try {
            val signIn = startSignIn(emptyMap()).get()
            signIn.findViewById<View>(R.id.helpText)!!.performClick()
            awaitUntil { signIn.supportFragmentManager.fragments.any { it is AuthorizationPhoneFragment && it.isResumed } }
            val fragment = signIn.supportFragmentManager.fragments.filterIsInstance<AuthorizationPhoneFragment>().single()
            val viewModel = ViewModelProvider(fragment)[AuthorizationPhoneViewModel::class.java]
            for (typed in listOf("9", "99", "999", "9991")) {
                fragment.requireView().findViewById<EditText>(R.id.input)!!.setText(typed)
                awaitUntil { viewModel.state.value?.phone?.filter(Char::isDigit) == typed }
            }
            assertEquals(emptyList<String>(), warnings)
        } finally {
            Timber.uproot(tree)
        }
    }

    /** The intro's ID sign-in (J6): the ID page opens with the server's parameters, and its redirect signs in. */
    @Test
    fun theIdSignInOpensTheIdPageAndItsRedirectSignsIn() {
        val controller = startSignIn(mapOf(
            "GET /auth/zaltafen" to """{"nonce":"n-1","state":"s-1","sber_id":"client-1","scope":"openid"}""",
            "GET /signup/step" to """{"step":"DONE","user_id":"u-9"}""",
            "POST /auth/zaltafen" to """{"session_id":"session-9"}""",
        ))
        val signIn = controller.get()
        signIn.findViewById<View>(R.id.signInButton)!!.performClick()
        var page: Intent? = null
        awaitUntil { page = shadowOf(signIn).nextStartedActivity; page != null }
        assertEquals("client-1", page?.data?.getQueryParameter("client_id"))

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://idauth?code=c-5&state=s-1")))
        assertSignedIn(signIn, "POST /auth/zaltafen", "\"code\":\"c-5\"", "session-9")
    }

    /** An ID sign-in whose code the server refuses signs no one in: the intro stays and its button takes taps again. */
    @Test
    fun aRefusedIdSignInKeepsTheIntroAndGivesTheButtonBack() {
        val controller = startSignIn(mapOf(
            "GET /auth/zaltafen" to """{"nonce":"n-1","state":"s-1","sber_id":"client-1","scope":"openid"}""",
            "POST /auth/zaltafen" to """{"code":400,"text":"The ID sign-in failed"}""",
        ))
        val signIn = controller.get()
        val button = signIn.findViewById<View>(R.id.signInButton)!!
        button.performClick()
        awaitUntil { shadowOf(signIn).nextStartedActivity != null }
        server.statuses["/auth/zaltafen"] = 400

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://idauth?code=c-5&state=s-1")))
        awaitUntil { server.requests.any { it.startsWith("POST /auth/zaltafen") } && button.isEnabled }
        assertTrue(button.isEnabled)
        assertFalse(signIn.isFinishing)
        assertEquals(null, shadowOf(signIn).nextStartedActivity)
        assertEquals("", keptSession())
    }
}
