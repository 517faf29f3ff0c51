package dalrodex.today.splash

import android.Manifest
import android.os.Looper
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import dalrodex.today.App
import dalrodex.today.auth.presentation.SignInActivity
import dalrodex.today.auth.presentation.intro.AuthorizationIntroFragment
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start as Android runs it: the manifest's App, then the launcher splash. A signed-out user
 * (no session) with location allowed is sent to sign-in once the server has answered the initial
 * config and the version check; the server is one on this machine, chosen in the debug settings.
 */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {

    @Test
    fun signedOutUserLandsOnSignIn() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = when (exchange.requestURI.path) {
                "/api/v3/configs/initial" -> """{"configs":{"features":{},"sid":{"abTestId":"ab","abTestGroupId":"g1"}}}"""
                else -> "{}"
            }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // the debug settings' endpoint, written before the app's graph opens that store
            val job = Job()
            val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
                app.preferencesDataStoreFile("debug_settings")
            }
            val url = "http://127.0.0.1:${server.address.port}/"
            runBlocking {
                DebugSettingsRepositoryImpl(store).saveEndpoints(url, url)
                job.cancelAndJoin()
            }
            shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS,
            )

            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            var next = shadowOf(splash).nextStartedActivity
            val deadline = System.currentTimeMillis() + 20_000
            while (next == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(splash).nextStartedActivity
            }

            assertEquals(SignInActivity::class.java.name, next?.component?.className)
            // the sign-in screen opens on its intro, whose fields and view-model the graph gives
            val signIn = Robolectric.buildActivity(SignInActivity::class.java, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(signIn.supportFragmentManager.fragments.single() is AuthorizationIntroFragment)
        } finally {
            server.stop(0)
        }
    }
}
