/*
 * Runs the app from SplashActivity into NewRegistrationActivity against a LocalServer whose
 * handler answers by path, by request body and by what was already sent. /signup/step answers
 * passport_data until a request mentioning identity is recorded, then WAIT_CONFIRM with a start
 * time and a timeout. /passport answers PASSPORT_PHOTOS for the country and WAIT_CONFIRM once the
 * body carries identity. The test taps through by shown text, waits for the timer's label and
 * checks both /passport PUTs.
 */
package dalrodex.today.registration.presentation.cbr

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dalrodex.today.LocalServer
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.nextStartedBy
import dalrodex.today.registration.presentation.main.NewRegistrationActivity
import dalrodex.today.registration.presentation.timer.TimerVerificationFragment
import dalrodex.today.splash.SplashActivity
import dalrodex.today.writePreferences
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.SessionIdManager

/**
 * The registration's document step as the splash opens it: a user at the citizenship step picks a country, the
 * server asks for passport photos, and "Take photos" runs the document check (its SDK's stand-in ends as a finished
 * step); the app then tells the server the identity step is done and shows the wait timer.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentStepTest {
    @get:Rule val server = LocalServer()

    /** Taps the view under [root] that shows [text] (or the row that holds it). */
    private fun tap(root: View, text: String) {
        // A depth-first search for the first TextView whose text equals text exactly. A view that
        // is neither a match nor a group yields null.
        fun find(view: View): View? = if ((view as? TextView)?.text?.toString() == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        var view = find(root) ?: error("no \"$text\" shown")
        // Walks up the parents until one has a click listener. If none has one, casting the
        // non-View root parent throws, which the callers' runCatching treats as not ready yet.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    @Test
    fun takePhotosSendsTheIdentityAndShowsTheWaitTimer() {
        val app = RuntimeEnvironment.getApplication()
        server.startForTheApp { _, path, body ->
            when {
                path == "/api/v3/configs/initial" -> """{"configs":{"features":{},"sid":{"abTestId":"ab","abTestGroupId":"g1"}}}"""
                path == "/signup/step" && server.requests.none { "identity" in it } -> """{"step":"passport_data","token":"user-1"}"""
                // startedAt is the current time, so the 600-second timeout is still running when
                // the timer shows.
                path == "/signup/step" -> """{"step":"WAIT_CONFIRM","startedAt":"${OffsetDateTime.now()}","timeoutSeconds":600}"""
                path == "/passport/country/types" -> """{"countries":[
                    {"id":"1","code":"AA","name":"Aland","priority":true,"default":true,"documents":[]},
                    {"id":"2","code":"BB","name":"Borduria","documents":[]}]}"""
                // The body check comes first because the identity PUT and the country PUT hit the
                // same path.
                path == "/passport" && "identity" in body -> """{"step":"WAIT_CONFIRM","userId":"u-1"}"""
                path == "/passport" -> """{"step":"PASSPORT_PHOTOS","userId":"u-1","tokenSDK":"sdk-1"}"""
                else -> null
            }
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        writePreferences("common") { SessionIdManager(it).saveSessionId("session-1") }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The registration activity is built from the exact intent the splash started, so its
        // extras carry over.
        val next = nextStartedBy(splash.get())
        assertEquals(NewRegistrationActivity::class.java.name, next?.component?.className)
        splash.pause().stop().destroy()
        val registration = Robolectric.buildActivity(NewRegistrationActivity::class.java, next).setup()
        val screen = registration.get().window.decorView

        // Each tap is retried until its text is shown under a clickable view, in order: Aland,
        // Borduria, then the two continue buttons. Borduria's id 2 and code BB are what the
        // country PUT checked below carries.
        awaitUntil { runCatching { tap(screen, "Aland") }.isSuccess }
        awaitUntil { runCatching { tap(screen, "Borduria") }.isSuccess }
        awaitUntil { runCatching { tap(screen, app.getString(R.string.registration_continueButton)) }.isSuccess }
        awaitUntil { runCatching { tap(screen, app.getString(R.string.cbr_continue)) }.isSuccess }

        fun timer() = registration.get().supportFragmentManager.fragments.filterIsInstance<TimerVerificationFragment>().firstOrNull()
        // isShown is true only when the label and all its ancestors are visible and attached to a
        // window.
        awaitUntil { timer()?.view?.findViewById<View>(R.id.labelOne)?.isShown == true }
        assertTrue(server.requests.toString(), "PUT /passport?version=23 {\"countryId\":\"2\",\"countryCode\":\"BB\"}" in server.requests)
        assertTrue(server.requests.toString(), "PUT /passport?version=23 {\"identity\":true}" in server.requests)
        assertTrue("the wait timer is hidden", timer()?.view?.findViewById<View>(R.id.labelOne)?.isShown == true)
        registration.pause().stop().destroy()
        // Idles the main looper after destroy, so work posted during teardown runs within this
        // test.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
