package dalrodex.today.feature.selfie

import android.Manifest
import androidx.compose.ui.node.RootForTest
import androidx.core.os.bundleOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigation.fragment.NavHostFragment
import app.car.booking.UserSelfie
import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import dalrodex.today.MainActivity
import dalrodex.today.awaitUntil
import dalrodex.today.sheets.shownTexts
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J31: MainResultRouter's selfie result with NEED_DROP_SELFIE opens the take-selfie screen on the map graph
 * (its camera asks for the permission, which Robolectric doesn't give); the preview sends the photo.
 */
@RunWith(RobolectricTestRunner::class)
class TakeSelfieRouteTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val uploads = mutableListOf<String>()

    @After
    fun stopServer() = server.stop(0)

    private fun write(name: String, block: suspend (DataStore<Preferences>) -> Unit) {
        val job = Job()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
            RuntimeEnvironment.getApplication().preferencesDataStoreFile(name)
        }
        runBlocking { block(store); job.cancelAndJoin() }
    }

    /** Starts the app on a local server (the first selfie upload is refused) and sends the router's result. */
    private fun openTakeSelfie(test: (MainActivity, () -> TakeSelfieFragment?) -> Unit) {
        server.createContext("/") { exchange ->
            Thread.sleep(50) // a network's delay
            val selfie = exchange.requestURI.path == "/selfie"
            if (selfie) synchronized(uploads) { uploads += exchange.requestBody.readBytes().decodeToString() }
            val answer = "{}".toByteArray()
            exchange.sendResponseHeaders(if (selfie && uploads.size == 1) 500 else 200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        write("debug_settings") { DebugSettingsRepositoryImpl(it).saveEndpoints(url, url) }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.supportFragmentManager.setFragmentResult(
            "SELFIE_DROP_KEY",
            bundleOf("SELFIE_STATUS_KEY" to UserSelfie.SelfieStatus.NEED_DROP_SELFIE, "SELFIE_ORDER_ID_KEY" to "order-1"),
        )
        test(main) {
            main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.filterIsInstance<TakeSelfieFragment>().firstOrNull() }
        }
        controller.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun needDropSelfieResultOpensTheCamera() = openTakeSelfie { main, fragment ->
        val permissionText = "Allow access to the camera to take a selfie."
        fun shown(): List<String> {
            val view = fragment()?.view ?: return emptyList()
            fun layOut(v: android.view.View) {
                if (v is RootForTest) v.measureAndLayoutForTest()
                if (v is android.view.ViewGroup) (0 until v.childCount).forEach { layOut(v.getChildAt(it)) }
            }
            layOut(view.rootView)
            return shownTexts(view)
        }
        awaitUntil { permissionText in shown() }
        assertTrue(shown().toString(), permissionText in shown())
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).lastRequestedPermission?.requestedPermissions?.single())
    }

    @Test
    fun thePreviewSendsTheSelfieAgainAfterAFailure() = openTakeSelfie { _, fragment ->
        awaitUntil { fragment()?.view != null }
        val host = requireNotNull(fragment())
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "selfie.jpg").apply { writeText("jpeg") }
        // the preview's arguments, as the camera navigates to PreviewRoute(orderId, photoPath)
        val extras = MutableCreationExtras(host.defaultViewModelCreationExtras).apply {
            set(DEFAULT_ARGS_KEY, bundleOf("photoPath" to photo.path, "orderId" to "order-1"))
        }
        val preview = ViewModelProvider.create(host.viewModelStore, host.defaultViewModelProviderFactory, extras)[SelfiePreviewViewModel::class]

        preview.onSend()
        awaitUntil { !preview.uiState.value.loading }
        assertTrue(preview.uiState.value.error)
        assertFalse(preview.uiState.value.success)

        preview.clearError()
        preview.onSend()
        awaitUntil { !preview.uiState.value.loading }
        assertTrue(preview.uiState.value.success)
        assertFalse(preview.uiState.value.error)
        val sent = synchronized(uploads) { uploads.last() }
        assertTrue(sent, "name=\"file\"; filename=\"selfie.jpg\"" in sent && "order-1" in sent && "name=\"photo_date\"" in sent)
    }
}
