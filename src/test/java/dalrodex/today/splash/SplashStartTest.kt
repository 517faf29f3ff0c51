package dalrodex.today.splash

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import dalrodex.today.App
import dalrodex.today.LocalServer
import dalrodex.today.MainActivity
import dalrodex.today.R
import dalrodex.today.laidOutTexts
import dalrodex.today.sheets.tapText
import dalrodex.today.writePreferences
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.auth.presentation.SignInActivity
import dalrodex.today.auth.presentation.intro.AuthorizationIntroFragment
import java.time.Duration
import dalrodex.today.feature.locationaccess.LocationAccessBottomSheet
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
 * The start as Android runs it: the manifest's App, then the launcher splash, with location allowed
 * and the server on this machine (chosen in the debug settings). A signed-out user (no session) is
 * sent to sign-in once the server has answered the initial config and the version check; a signed-in
 * user whose registration is done goes on to the main screen, whose map shows.
 */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    @get:Rule val server = LocalServer()

    private fun start(answers: Map<String, String>): Application {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        server.startForTheApp { _, path, _ -> answers[path] }
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS,
        )
        return app
    }

    /** Runs the main looper until [what] gives a value (real-time cap 30 s): the server answers on OkHttp's threads. */
    private fun <T : Any> waitFor(what: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 30_000
        var value = what()
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            value = what()
        }
        return value
    }

    private fun nextAfterSplash(): Intent? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return waitFor { shadowOf(splash).nextStartedActivity }
    }

    @Test
    fun signedOutUserLandsOnSignIn() {
        start(mapOf(INITIAL_CONFIG))

        val next = nextAfterSplash()

        assertEquals(SignInActivity::class.java.name, next?.component?.className)
        assertTrue(server.requests.toString(), "GET /api/v3/configs/initial" in server.requests)
        // the sign-in screen opens on its intro, whose fields and view-model the graph gives
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, next).setup().get()
        assertTrue(waitFor { signIn.supportFragmentManager.fragments.singleOrNull() as? AuthorizationIntroFragment } != null)
    }

    @Test
    fun signedInUserReachesTheMap() {
        val app = start(mapOf(INITIAL_CONFIG, "/signup/step" to """{"step":"done","token":"user-1"}"""))
        writePreferences("common") { SessionIdManager(it).saveSessionId("session-1") }

        val next = nextAfterSplash()

        assertEquals(MainActivity::class.java.name, next?.component?.className)
        // a new task in place of the splash's: back from the main screen does not come back to the splash
        val task = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(task, next!!.flags and task)
        // the main screen injects through the graph and its map NavHost starts at the map
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val map = waitFor {
            main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstNotNullOfOrNull {
                (it.childFragmentManager.primaryNavigationFragment as? MapFragment)?.takeIf { map -> map.isResumed }
            }
        }
        assertTrue(map?.view != null)
    }

    @Test
    fun aSessionKeptByTheOlderPreferencesStillSignsIn() {
        val app = start(mapOf(INITIAL_CONFIG, "/signup/step" to """{"step":"done","token":"user-1"}"""))
        app.getSharedPreferences("temp_storage", Context.MODE_PRIVATE).edit().putString("SESSION_ID_KEY", "session-1").commit()

        assertEquals(MainActivity::class.java.name, nextAfterSplash()?.component?.className)
    }

    @Test
    fun withoutLocationTheStartAsksForItAndGoesOnOnceItIsAllowed() {
        val app = start(mapOf(INITIAL_CONFIG))
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()

        val sheet = waitFor { splash.get().supportFragmentManager.fragments.filterIsInstance<LocationAccessBottomSheet>().firstOrNull() }
        assertTrue(sheet != null)
        assertEquals(null, shadowOf(splash.get()).nextStartedActivity)
        // refused: the sheet says so, and its settings button opens the app's own system settings
        assertTrue(app.getString(R.string.location_access_permission_required) in laidOutTexts(sheet!!.requireView()))
        tapText(sheet.requireView(), app.getString(R.string.location_access_settings))
        val settings = shadowOf(splash.get()).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:${app.packageName}", settings?.action to settings?.dataString)

        // allowed in the system's dialog: back on the sheet, the start goes on to sign-in
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        splash.pause().resume()
        assertEquals(SignInActivity::class.java.name, waitFor { shadowOf(splash.get()).nextStartedActivity }?.component?.className)
    }

    private companion object {
        val INITIAL_CONFIG = "/api/v3/configs/initial" to """{"configs":{"features":{},"sid":{"abTestId":"ab","abTestGroupId":"g1"}}}"""
    }
}
