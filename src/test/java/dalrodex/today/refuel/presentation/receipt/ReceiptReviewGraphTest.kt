package dalrodex.today.refuel.presentation.receipt

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import dalrodex.today.App
import dalrodex.today.activities.start.StatusActivity
import dalrodex.today.awaitUntil
import dalrodex.today.writePreferences
import dalrodex.today.fileservice.FileForegroundService
import java.net.InetSocketAddress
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

    /** The server on this machine answers [answer]'s code and body for each path; the debug settings point the app at it. */
    private fun serve(answer: (String) -> Pair<Int, String>) {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        server.createContext("/") { exchange ->
            val (code, text) = answer(exchange.requestURI.path)
            val body = text.toByteArray()
            exchange.sendResponseHeaders(code, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        writePreferences("debug_settings") { DebugSettingsRepositoryImpl(it).saveEndpoints(url, url) }
    }

    @Test
    fun theGraphInjectsTheUploadServiceAndTheReceiptReview() {
        serve(::scanningPaused)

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

    /** The scan check's answer: scanning is paused; other paths answer an empty object. */
    private fun scanningPaused(path: String) =
        if (path == "/api/v3/configs/initial") 503 to """{"code":503,"title":"Scanning is paused","text":"Try again in a minute"}"""
        else 200 to "{}"
}
