/*
 * Drives the take-selfie route on the main screen. openTakeSelfie starts the app against a local
 * server, then posts the selfie drop result with NEED_DROP_SELFIE, and each test waits for
 * TakeSelfieFragment. One test checks the camera permission text and the permission request. The
 * other builds the preview's view-model in the fragment's store with the preview's arguments and
 * sends a photo twice. The server refuses only the first upload, so the error state and then the
 * success state are checked, in that order.
 */
package dalrodex.today.feature.selfie

import android.Manifest
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.car.booking.UserSelfie
import dalrodex.today.MainActivity
import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J31: MainResultRouter's selfie result with NEED_DROP_SELFIE opens the take-selfie screen on the map graph
 * (its camera asks for the permission, which Robolectric doesn't give); the preview sends the photo.
 */
@RunWith(RobolectricTestRunner::class)
class TakeSelfieRouteTest {
    @get:Rule val main = MainScreenRule()

    /** Starts the app on a local server (the first selfie upload is refused) and sends the router's result. */
    private fun openTakeSelfie(): MainActivity {
        // Counts uploads across the server's threads: only the first request to /selfie gets a
        // 500, and every later request removes that override.
        val uploads = AtomicInteger()
        val activity = main.start { path, _ ->
            if (path == "/selfie" && uploads.incrementAndGet() == 1) main.statuses[path] = 500 else main.statuses.remove(path)
            // The handler gives no body of its own; it is used only to set each path's status.
            null
        }
        activity.supportFragmentManager.setFragmentResult(
            "SELFIE_DROP_KEY",
            bundleOf("SELFIE_STATUS_KEY" to UserSelfie.SelfieStatus.NEED_DROP_SELFIE, "SELFIE_ORDER_ID_KEY" to "order-1"),
        )
        return activity
    }

    @Test
    fun needDropSelfieResultOpensTheCamera() {
        val activity = openTakeSelfie()
        val permissionText = "Allow access to the camera to take a selfie."
        awaitUntil { permissionText in main.texts<TakeSelfieFragment>() }
        assertTrue(main.texts<TakeSelfieFragment>().toString(), permissionText in main.texts<TakeSelfieFragment>())
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission?.requestedPermissions?.single())
    }

    @Test
    fun thePreviewSendsTheSelfieAgainAfterAFailure() {
        openTakeSelfie()
        awaitUntil { main.shown<TakeSelfieFragment>()?.view != null }
        val host = requireNotNull(main.shown<TakeSelfieFragment>())
        // Writes a file in the cache dir for the preview to upload; its name, selfie.jpg, is
        // checked in the sent multipart request.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "selfie.jpg").apply { writeText("jpeg") }
        // the preview's arguments, as the camera navigates to PreviewRoute(orderId, photoPath)
        val extras = MutableCreationExtras(host.defaultViewModelCreationExtras).apply {
            set(DEFAULT_ARGS_KEY, bundleOf("photoPath" to photo.path, "orderId" to "order-1"))
        }
        // Building the view-model in the fragment's own store, with DEFAULT_ARGS_KEY set, hands
        // its SavedStateHandle the photoPath and orderId arguments.
        val preview = ViewModelProvider.create(host.viewModelStore, host.defaultViewModelProviderFactory, extras)[SelfiePreviewViewModel::class]

        preview.onSend()
        awaitUntil { !preview.uiState.value.loading }
        assertTrue(preview.uiState.value.error)
        assertFalse(preview.uiState.value.success)

        // The error from the first attempt is cleared before resending, and the final state must
        // show success with no error.
        preview.clearError()
        preview.onSend()
        awaitUntil { !preview.uiState.value.loading }
        assertTrue(preview.uiState.value.success)
        assertFalse(preview.uiState.value.error)
        // The list is locked while it is searched, since the server thread can still add to it;
        // the last POST /selfie is the retry.
        val sent = synchronized(main.requests) { main.requests.last { it.startsWith("POST /selfie") } }
        assertTrue(sent, "name=\"file\"; filename=\"selfie.jpg\"" in sent && "order-1" in sent && "name=\"photo_date\"" in sent)
    }
}
