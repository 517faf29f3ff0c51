package dalrodex.today.refuel.presentation.receipt

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import dalrodex.today.App
import dalrodex.today.activities.start.StatusActivity
import dalrodex.today.awaitUntil
import dalrodex.today.fileservice.FileForegroundService
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The receipt review through the app's own graph (the manifest's App, the server on this machine through the
 * debug settings): the upload service gets its fields, and the review its view-model, whose scan check asks the
 * server and gives its error.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptReviewGraphTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun theGraphInjectsTheUploadServiceAndTheReceiptReview() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        server.createContext("/") { exchange ->
            val paused = exchange.requestURI.path == "/api/v3/configs/initial"
            val body = (if (paused) """{"code":503,"title":"Scanning is paused","text":"Try again in a minute"}""" else "{}")
                .toByteArray()
            exchange.sendResponseHeaders(if (paused) 503 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        val job = Job()
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
            app.preferencesDataStoreFile("debug_settings")
        }
        runBlocking {
            DebugSettingsRepositoryImpl(store).saveEndpoints(url, url)
            job.cancelAndJoin()
        }

        // the upload service's fields come from the application component
        val service = Robolectric.buildService(FileForegroundService::class.java).create()
        assertNotNull(service.get().uploadQueue)
        service.destroy()

        // the refuel flow's view-model factory (Hilt's, on a screen of the graph) hands the review its view-model
        val host = Robolectric.buildActivity(StatusActivity::class.java).setup()
        val model = ViewModelProvider(host.get())[RefuelReceiptReviewViewModel::class.java]
        model.onViewCreated()

        awaitUntil { model.stateFlow.value != null }
        val shown = model.stateFlow.value
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(shown.toString(), "Scanning is paused", (shown as? ReceiptReviewEvent.Error)?.title)
    }
}
