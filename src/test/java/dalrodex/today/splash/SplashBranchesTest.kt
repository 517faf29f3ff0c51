package dalrodex.today.splash

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import dalrodex.today.App
import dalrodex.today.LocalServer
import dalrodex.today.R
import dalrodex.today.activities.start.RestoreActivity
import dalrodex.today.activities.start.StatusActivity
import dalrodex.today.auth.presentation.SignInActivity
import dalrodex.today.registration.presentation.main.NewRegistrationActivity
import dalrodex.today.registration.presentation.offer.OfferUpdatedFragment
import dalrodex.today.awaitUntil
import dalrodex.today.nextStartedBy
import dalrodex.today.laidOutTexts
import dalrodex.today.sheets.tapText
import dalrodex.today.writePreferences
import dalrodex.today.feature.forceupdate.ForceUpdateFragment
import dalrodex.today.feature.malfunction.MalfunctionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.SessionIdManager

/**
 * The start's other ends, as the server's answers choose them: an update url from the version check
 * blocks the app behind the forced-update screen, a 429 shows the malfunction notice, a 411 (rejected) the
 * registration status and a 414 (the account is deleted) opens the restore screen, whose restore call reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class SplashBranchesTest {
    @get:Rule val server = LocalServer()

    /** [answers] maps a path to its status and body; other paths answer 200 with `{}`. */
    private fun start(vararg answers: Pair<String, Pair<Int, String>>): Application {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        answers.forEach { (path, answer) -> server.statuses[path] = answer.first }
        server.startForTheApp { _, path, _ -> answers.toMap()[path]?.second }
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS,
        )
        return app
    }

    @Test
    fun updateUrlBlocksTheAppBehindTheForcedUpdate() {
        start(INITIAL_CONFIG, "/api/v3/devices/check_version" to (200 to """{"update_url":"https://update.test/app"}"""))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()

        var shown: ForceUpdateFragment? = null
        awaitUntil { shown = splash.get().supportFragmentManager.findFragmentById(R.id.content) as? ForceUpdateFragment; shown?.isResumed == true }

        assertEquals("https://update.test/app", shown?.arguments?.getString("url"))
        assertTrue("the update screen is hidden", shown!!.requireView().isShown)
        assertEquals(null, shadowOf(splash.get()).nextStartedActivity)
        // its button opens the server's update page
        tapText(shown!!.requireView(), splash.get().getString(R.string.forceUpdateAction))
        val page = shadowOf(splash.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page?.action)
        assertEquals("https://update.test/app", page?.dataString)
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A version check the server fails blocks nothing: the start goes on to sign-in. */
    @Test
    fun aFailedVersionCheckLetsTheStartGoOn() {
        start(INITIAL_CONFIG, "/api/v3/devices/check_version" to (500 to """{"code":500,"text":"Unavailable"}"""))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()

        val next = nextStartedBy(splash.get())
        assertEquals(server.requests.toString(), SignInActivity::class.java.name, next?.component?.className)
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("GET /api/v3/devices/check_version") })
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signed in, the forced update's page gets the session with it (`session_id`). */
    @Test
    fun aSignedInForcedUpdateHandsTheSessionToTheUpdatePage() {
        start(INITIAL_CONFIG, "/signup/step" to (200 to """{"step":"done","token":"user-1"}"""),
            "/api/v3/devices/check_version" to (200 to """{"update_url":"https://update.test/app"}"""))
        writePreferences("common") { SessionIdManager(it).saveSessionId("session-1") }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()

        var shown: ForceUpdateFragment? = null
        awaitUntil { shown = splash.get().supportFragmentManager.findFragmentById(R.id.content) as? ForceUpdateFragment; shown?.isResumed == true }
        assertTrue(server.requests.toString(), shown?.isResumed == true)
        assertEquals(null, shadowOf(splash.get()).nextStartedActivity)
        tapText(shown!!.requireView(), splash.get().getString(R.string.forceUpdateAction))
        assertEquals("https://update.test/app?session_id=session-1", shadowOf(splash.get()).nextStartedActivity?.dataString)
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tooManyRequestsShowsTheMalfunctionNotice() {
        start("/api/v3/configs/initial" to (429 to INITIAL_CONFIG.second.second))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()

        var shown: MalfunctionFragment? = null
        awaitUntil { shown = splash.get().supportFragmentManager.findFragmentById(R.id.content) as? MalfunctionFragment; shown?.isResumed == true }

        // the notice tells the user the service is down and offers to reload
        val app = splash.get()
        val texts = laidOutTexts(shown!!.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf(app.getString(R.string.malfunction_title),
            app.getString(R.string.malfunction_message), app.getString(R.string.malfunction_reload))))
        assertTrue("the notice is hidden", shown!!.requireView().isShown)
        // its reload starts again: the server answers this time, and the start goes on to sign-in
        server.statuses.remove("/api/v3/configs/initial")
        tapText(shown!!.requireView(), app.getString(R.string.malfunction_reload))
        var next: Intent? = null
        awaitUntil { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(SignInActivity::class.java.name, next?.component?.className)
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** An initial config the server fails shows the error screen with the server's text; its reload starts again. */
    @Test
    fun aFailedInitialConfigShowsTheServersTextAndItsReloadAsksAgain() {
        start("/api/v3/configs/initial" to (500 to """{"code":500,"text":"The service is resting"}"""))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()

        fun error() = (splash.get().supportFragmentManager.findFragmentById(R.id.content) as? SplashErrorFragment)?.view
        awaitUntil { error()?.let { "The service is resting" in laidOutTexts(it) } == true }
        assertTrue(error()?.let { laidOutTexts(it) }.toString(), error()?.let { "The service is resting" in laidOutTexts(it) } == true)
        assertTrue("the error screen is hidden", error()!!.isShown)
        assertEquals(null, shadowOf(splash.get()).nextStartedActivity)

        tapText(error()!!, splash.get().getString(R.string.reload))
        awaitUntil { server.requests.count { it.startsWith("GET /api/v3/configs/initial") } == 2 }
        assertEquals(server.requests.toString(), 2, server.requests.count { it.startsWith("GET /api/v3/configs/initial") })
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deletedAccountOpensRestoreWhoseCallReachesTheServer() {
        val app = start(INITIAL_CONFIG, "/signup/step" to (414 to ""))
        writePreferences("common") { SessionIdManager(it).saveSessionId("session-1") }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()

        val next = nextStartedBy(splash.get())
        assertEquals(RestoreActivity::class.java.name, next?.component?.className)
        splash.pause().stop().destroy()

        val restore = Robolectric.buildActivity(RestoreActivity::class.java, next).setup()
        restore.get().findViewById<android.view.View>(R.id.restoreButton)!!.performClick()
        val reopened = nextStartedBy(restore.get())

        assertTrue("POST /api/v3/user/restore" in server.requests)
        // once restored, the start runs again
        assertEquals(SplashActivity::class.java.name, reopened?.component?.className)
        restore.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Error answers with the server's usual JSON body route the start as their codes say: 411 (rejected) opens the
     * registration status, 414 (deleted) the restore screen, 429 the malfunction notice with the support phone.
     */
    @Test
    fun errorAnswersWithABodyRouteTheStartByTheirCode() {
        start(INITIAL_CONFIG, "/api/v3/configs" to (200 to """{"configs":{"support":{"phone":"+7 000 111-22-33"}}}"""))
        writePreferences("common") { SessionIdManager(it).saveSessionId("session-1") }
        fun startAnswering(code: Int): ActivityController<SplashActivity> {
            server.statuses["/signup/step"] = code
            server.files["/signup/step"] = """{"code":$code,"text":"Refused"}""".toByteArray()
            return Robolectric.buildActivity(SplashActivity::class.java).setup()
        }
        for ((code, screen) in listOf(411 to StatusActivity::class.java, 414 to RestoreActivity::class.java)) {
            val splash = startAnswering(code)
            val next = nextStartedBy(splash.get())
            assertEquals("$code", screen.name, next?.component?.className)
            splash.pause().stop().destroy()
        }
        val splash = startAnswering(429)
        fun notice() = splash.get().supportFragmentManager.findFragmentById(R.id.content) as? MalfunctionFragment
        fun phoneShown() = notice()?.takeIf { it.isResumed }?.let { laidOutTexts(it.requireView()).any { text -> "+7 000 111-22-33" in text } } == true
        awaitUntil { phoneShown() }
        assertTrue(server.requests.toString(), phoneShown())
        splash.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A restore the server refuses shows the server's reason and keeps the restore screen (the start does not run
     * again), its loading over: no progress dialog, both buttons usable.
     */
    @Test
    fun aRefusedRestoreShowsTheServersReason() {
        start("/api/v3/user/restore" to (409 to """{"code":409,"text":"The account cannot be restored"}"""))
        writePreferences("common") { SessionIdManager(it).saveSessionId("session-1") }
        val restore = Robolectric.buildActivity(RestoreActivity::class.java).setup()
        // the button drops a tap within a second of the last one, the first one too (the clock starts near 0)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        restore.get().findViewById<android.view.View>(R.id.restoreButton)!!.performClick()

        fun reason() = ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
        // the progress dialog shows first; the restore's end is either the error dialog or the start again
        awaitUntil { reason() == "The account cannot be restored" || shadowOf(restore.get()).peekNextStartedActivity() != null }
        assertEquals(server.requests.toString(), "The account cannot be restored", reason())
        assertEquals(null, shadowOf(restore.get()).nextStartedActivity)
        assertTrue("the progress dialog stays", ShadowDialog.getShownDialogs().none { it is android.app.ProgressDialog && it.isShowing })
        assertTrue(restore.get().findViewById<android.view.View>(R.id.restoreButton)!!.isEnabled &&
            restore.get().findViewById<android.view.View>(R.id.exitButton)!!.isEnabled)
        restore.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts signed in with the server asking for the updated offer; returns the registration that the splash opens. */
    private fun openOffer(agreements: Pair<Int, String>): ActivityController<NewRegistrationActivity> {
        start(INITIAL_CONFIG, "/signup/step" to (200 to """{"step":"offer_update","token":"user-1"}"""), "/api/v3/agreements/updated" to agreements)
        writePreferences("common") { SessionIdManager(it).saveSessionId("session-1") }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()

        val next = nextStartedBy(splash.get())
        assertEquals(NewRegistrationActivity::class.java.name, next?.component?.className)
        splash.pause().stop().destroy()
        return Robolectric.buildActivity(NewRegistrationActivity::class.java, next).setup()
    }

    private fun ActivityController<NewRegistrationActivity>.offer() =
        get().supportFragmentManager.fragments.filterIsInstance<OfferUpdatedFragment>().firstOrNull()

    @Test
    fun anUpdatedOfferOpensTheRegistrationOnTheOffer() {
        val registration = openOffer(200 to """{"documents":[{"docId":"d-1","isRequired":true,"documentName":"Rental agreement",
                "agreementVersionId":"v-2","agreementId":"a-1","link":"https://docs.example/rent","amendmentsTitle":"What changed","amendments":["Fines"]}]}""")
        // the offer lists the server's changed agreement
        awaitUntil { registration.offer()?.isResumed == true && "Rental agreement" in laidOutTexts(registration.offer()!!.requireView()) }
        assertTrue(laidOutTexts(registration.offer()!!.requireView()).toString(), "Rental agreement" in laidOutTexts(registration.offer()!!.requireView()))
        registration.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Agreements the server fails to list show the offer's error, with its retry, in place of the list. */
    @Test
    fun anUpdatedOfferTheServerFailsToListShowsTheError() {
        val registration = openOffer(500 to """{"code":500,"text":"Unavailable"}""")
        val message = registration.get().getString(R.string.agreement_error_message_message)
        awaitUntil { registration.offer()?.isResumed == true && message in laidOutTexts(registration.offer()!!.requireView()) }
        assertTrue(laidOutTexts(registration.offer()!!.requireView()).toString(), message in laidOutTexts(registration.offer()!!.requireView()))
        registration.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** An accept the server refuses (400) shows the offer's snack bar and lists the agreements again; the offer stays. */
    @Test
    fun aRefusedAcceptShowsTheSnackBarAndListsTheOfferAgain() {
        server.statuses["/api/v3/agreements/accept"] = 400
        val registration = openOffer(200 to """{"documents":[{"docId":"d-1","isRequired":true,"documentName":"Rental agreement",
                "agreementVersionId":"v-2","agreementId":"a-1","link":"https://docs.example/rent","amendmentsTitle":"What changed","amendments":["Fines"]}]}""")
        awaitUntil { registration.offer()?.isResumed == true && "Rental agreement" in laidOutTexts(registration.offer()!!.requireView()) }
        tapText(registration.offer()!!.requireView(), registration.get().getString(R.string.agreement_accept_button_title))

        val message = registration.get().getString(R.string.offer_snackbar_message)
        fun lists() = server.requests.count { it.startsWith("GET /api/v3/agreements/updated") }
        // the top snack bar is a view's text, not compose's
        fun texts(view: android.view.View): List<String> = listOfNotNull((view as? android.widget.TextView)?.text?.toString()) +
            (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()
        awaitUntil { message in texts(registration.get().window.decorView) && lists() == 2 }
        assertTrue(texts(registration.get().window.decorView).toString(), message in texts(registration.get().window.decorView))
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("POST /api/v3/agreements/accept") && "a-1" in it })
        assertEquals(server.requests.toString(), 2, lists())
        assertTrue(registration.offer()?.isResumed == true && !registration.get().isFinishing)
        registration.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        val INITIAL_CONFIG = "/api/v3/configs/initial" to (200 to """{"configs":{"features":{},"sid":{"abTestId":"ab","abTestGroupId":"g1"}}}""")
    }
}
