package dalrodex.today.refuel.presentation.receipt

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import dalrodex.today.App
import dalrodex.today.LocalServer
import dalrodex.today.activities.start.StatusActivity
import dalrodex.today.awaitUntil
import dalrodex.today.fileservice.FileForegroundService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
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
    @get:Rule val server = LocalServer()

    @Test
    fun theGraphInjectsTheUploadServiceAndTheReceiptReview() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        server.statuses["/api/v3/configs/initial"] = 503
        server.startForTheApp { _, path, _ -> if (path == "/api/v3/configs/initial") PAUSED else null }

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

    private companion object {
        /** The scan check's answer: scanning is paused. */
        const val PAUSED = """{"code":503,"title":"Scanning is paused","text":"Try again in a minute"}"""
    }
}
