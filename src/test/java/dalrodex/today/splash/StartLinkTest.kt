package dalrodex.today.splash

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import dalrodex.today.LocalServer
import dalrodex.today.MainActivity
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.activities.map.other.CarOperationActivity
import dalrodex.today.auth.presentation.SignInActivity
import dalrodex.today.awaitUntil
import dalrodex.today.nextStartedBy
import dalrodex.today.externalrentinfo.ExternalRentInfoActivity
import dalrodex.today.searchcarplate.presentation.SearchCarPlateBottomSheetFragment
import dalrodex.today.writePreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import session.SessionIdManager

/**
 * A link that opens the app of a signed-in user, from outside it: the splash keeps it and starts the main screen,
 * which opens the link's screen once it is up, with the server on this machine (chosen in the debug settings).
 * Signed out, the splash hands an ID link to the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartLinkTest {
    @get:Rule val server = LocalServer()

    /** The screens started, closed after the test so that no spinner of theirs starves later tests of frames. */
    private val started = mutableListOf<ActivityController<*>>()

    @After fun closeScreens() {
        started.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).setup().also { started += it }.get()

    /** Starts the server on this machine with [answers] and the initial config; location and notifications allowed. */
    private fun serve(answers: Map<String, String>) {
        val all = answers + ("/api/v3/configs/initial" to """{"configs":{"features":{},"sid":{"abTestId":"ab","abTestGroupId":"g1"}}}""")
        server.startForTheApp { _, path, _ -> all[path] }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
    }

    /** The main screen as the splash starts it for a signed-in user when [link] opens the app. */
    private fun startWith(link: String): MainActivity {
        serve(MainScreenRule.CAR_ANSWERS + ("/signup/step" to """{"step":"done","token":"user-1"}"""))
        writePreferences("common") { SessionIdManager(it).saveSessionId("session-1") }
        val splash = open(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        val next = nextStartedBy(splash)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        return open(MainActivity::class.java, next)
    }

    @Test
    fun theSearchLinkOpensThePlateSearchWithItsNumberOnce() {
        val main = startWith("carshare://search?number=A001AA77")

        fun sheet() = main.supportFragmentManager.fragments.filterIsInstance<SearchCarPlateBottomSheetFragment>().firstOrNull()
        awaitUntil { sheet()?.view != null }
        assertEquals("A001AA77", sheet()!!.requireView().requireViewById<EditText>(R.id.searchCarPlateInput).text.toString())
        // handled, the link is no longer kept for a later screen
        assertNull(main.deeplinkRouter.pendingDeeplink())
    }

    @Test
    fun theRentLinkOpensThePartnerRentScreenForItsCarWhoseBookStartsTheBooking() {
        val main = startWith("carshare://rent?car_id=car-1")

        val next = nextStartedBy(main)
        assertEquals(ExternalRentInfoActivity::class.java.name, next?.component?.className)
        val rent = open(ExternalRentInfoActivity::class.java, next)
        val prices = rent.requireViewById<TextView>(R.id.pricesText)
        // the car's tariff, from the server
        awaitUntil { prices.text.isNotEmpty() }
        assertTrue(prices.text.toString(), prices.text.startsWith("Driving: 12.9 ₽ per minute"))
        assertEquals("A 001 AA", rent.requireViewById<TextView>(R.id.carNumberText).text.toString())

        rent.requireViewById<TextView>(R.id.bookButton).performClick()
        val booking = shadowOf(rent).nextStartedActivity
        assertEquals(CarOperationActivity::class.java.name, booking?.component?.className)
        assertEquals("car-1", booking?.getStringExtra("CAR_ID"))
    }

    /** Signed out, an ID link (either form) opens the sign-in screen, whose ID button opens the ID page as after a plain start. */
    @Test
    fun signedOutTheIdLinksOpenTheSignInScreenWhoseIdButtonOpensTheIdPage() {
        serve(mapOf("/auth/zaltafen" to """{"nonce":"n-1","state":"s-1","sber_id":"client-1","scope":"openid"}"""))
        for (link in listOf("carshare://zaltafen", "https://app.carshare.example/idauth")) {
            val splash = open(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            val next = nextStartedBy(splash)
            assertEquals(link, SignInActivity::class.java.name, next?.component?.className)

            val signIn = open(SignInActivity::class.java, next)
            awaitUntil { signIn.findViewById<View>(R.id.signInButton) != null }
            // the intro's buttons drop a tap within a second of the last one
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            signIn.requireViewById<View>(R.id.signInButton).performClick()
            val page = nextStartedBy(signIn)
            assertEquals(link, "client-1", page?.data?.getQueryParameter("client_id"))
        }
    }
}
