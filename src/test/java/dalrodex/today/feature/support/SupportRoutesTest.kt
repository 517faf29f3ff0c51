package dalrodex.today.feature.support

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import dalrodex.today.MainActivity
import dalrodex.today.awaitUntil
import dalrodex.today.feature.feedback.FeedbackFragment
import dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoBottomSheet
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.SessionIdManager

/**
 * Routes that MainActivity's MainResultRouter opens from the results other screens post: the partner bonus info sheet
 * and the support screen (J57), each through the map graph (the server on this machine through the debug settings).
 */
@RunWith(RobolectricTestRunner::class)
class SupportRoutesTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stopServer() = server.stop(0)

    private fun Application.writePreferences(name: String, write: suspend (DataStore<Preferences>) -> Unit) {
        val job = Job()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) { preferencesDataStoreFile(name) }
        runBlocking {
            write(store)
            job.cancelAndJoin()
        }
    }

    private fun mainScreen() = RuntimeEnvironment.getApplication().let { app ->
        server.createContext("/") { exchange ->
            Thread.sleep(50) // a network's delay
            exchange.requestBody.readBytes()
            val answer = "{}".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        app.writePreferences("debug_settings") { DebugSettingsRepositoryImpl(it).saveEndpoints(url, url) }
        app.writePreferences("session") { SessionIdManager(it).saveSessionId("session-1") }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private inline fun <reified T : Fragment> MainActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed } }

    /** The texts under [view] once laid out (under Robolectric nothing draws, so a screen after the first layout is never measured). */
    private fun shown(view: android.view.View): List<String> {
        fun layOut(view: android.view.View) {
            if (view is androidx.compose.ui.node.RootForTest) view.measureAndLayoutForTest()
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
        }
        layOut(view.rootView)
        return shownTexts(view)
    }

    @Test
    fun thePartnerLoyaltyErrorOpensTheBonusInfoSheetWhoseButtonClosesIt() {
        val controller = mainScreen()
        val main = controller.get()
        main.supportFragmentManager.setFragmentResult("SyrovelLoyaltyBottomSheet.ShowError", bundleOf())
        val root = { main.shown<SyrovelBlockInfoBottomSheet>()?.dialog?.window?.decorView }
        awaitUntil { root()?.let { "Hide" in shownTexts(it) } == true }
        assertTrue(root()?.let { shownTexts(it) }.toString(), root()?.let { shownTexts(it) }.orEmpty().containsAll(listOf("Bonuses", "Hide")))

        tapText(root()!!, "Hide")
        awaitUntil { main.shown<SyrovelBlockInfoBottomSheet>() == null }
        assertTrue(main.shown<SyrovelBlockInfoBottomSheet>() == null)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun supportShowsTheConfiguredPhoneAndItsWriteButtonOpensTheAppeal() {
        val controller = mainScreen()
        val main = controller.get()
        main.supportFragmentManager.setFragmentResult("SUPPORT_KEY", bundleOf())
        val root = { main.shown<SupportFragment>()?.view }
        awaitUntil { root()?.let { "Write to support" in shown(it) } == true }
        val texts = root()?.let { shown(it) }.orEmpty()
        assertTrue(texts.toString(), texts.containsAll(listOf("Support", "Report a problem", "Or call us:", "+7 (555) 010-00-00")))

        tapText(root()!!, "Write to support")
        awaitUntil { main.shown<FeedbackFragment>() != null }
        assertTrue(main.shown<FeedbackFragment>() != null)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
