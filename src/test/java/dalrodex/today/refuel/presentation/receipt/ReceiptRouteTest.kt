package dalrodex.today.refuel.presentation.receipt

import android.app.Activity
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.util.Size
import android.widget.TextView
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.unit.IntSize
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.laidOutTexts
import androidx.lifecycle.ViewModelProvider
import dalrodex.today.refuel.presentation.FuelmapRule
import dalrodex.today.refuel.presentation.RefuelActivity
import dalrodex.today.refuel.presentation.RefuelViewModel
import dalrodex.today.refuel.presentation.info.RefuelUserExpenseFragment
import dalrodex.today.sheets.taggedNodes
import dalrodex.today.sheets.tapText
import dalrodex.today.sheets.viewTexts
import java.io.ByteArrayInputStream
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * Refuel at one's own expense (J33) as the main screen's "fuelmap" link opens it: for the rider's car whose refuel
 * status is "check" the refuel screen shows the expense terms, whose scan button opens the receipt review; the
 * review's scan check asks the server (here: scanning is paused) and shows its answer, and a camera error meanwhile;
 * with scanning on, a photo picked from the gallery is previewed.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptRouteTest {
    @get:Rule val fuelmap = FuelmapRule()

    @Volatile private var scanningPaused = false

    @Test
    fun aCheckRefuelShowsTheTermsWhoseScanOpensTheReceiptReview() {
        val refuel = openTerms { path, body ->
            when (path) {
                "/api/v3/configs/initial" -> if (scanningPaused) PAUSED else """{"configs":{"features":{}}}"""
                else -> if ("support-chat" in body) SUPPORT else """{"configs":{"features":{}}}"""
            }
        }
        fun top() = refuel.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        val terms = top()!!.requireView()
        assertEquals("Refuel for 600 ₽ or more and get 50 ₽ back in bonuses.", terms.requireViewById<TextView>(R.id.date_text).text.toString())

        fuelmap.main.statuses["/api/v3/configs/initial"] = 503
        scanningPaused = true
        terms.requireViewById<android.view.View>(R.id.back_button).performClick()
        awaitUntil { (top() as? RefuelReceiptReviewFragment)?.view?.let { "Scanning is paused" in laidOutTexts(it) } == true }
        assertTrue(laidOutTexts(top()!!.requireView()).toString(), "Try again in a minute" in laidOutTexts(top()!!.requireView()))

        // the open camera, taken by another app while the review is shown, is named in a message
        val cameraInfo = ProcessCameraProvider.getInstance(refuel).get().availableCameraInfos.single()
        awaitUntil { cameraInfo.cameraState.value?.type == CameraState.Type.OPEN }
        assertEquals(CameraState.Type.OPEN, cameraInfo.cameraState.value?.type)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)).triggerDisconnect()
        awaitUntil { "The camera is used by another app" in viewTexts(refuel.window.decorView) }
        assertTrue(viewTexts(refuel.window.decorView).toString(), "The camera is used by another app" in viewTexts(refuel.window.decorView))
    }

    @Test
    fun aPhotoPickedFromTheGalleryIsPreviewedWithItsCloseIconShown() {
        val refuel = openTerms { path, _ ->
            if (path == "/api/v3/configs/initial") """{"configs":{"features":{"refuel_scan_enabled":true}}}""" else SUPPORT
        }
        fun top() = refuel.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        top()!!.requireView().requireViewById<android.view.View>(R.id.back_button).performClick()
        awaitUntil { (top() as? RefuelReceiptReviewFragment)?.view?.let { "Upload a photo" in laidOutTexts(it) } == true }

        // the QR scan's sheet uploads a photo from the gallery: the picker answers with one
        tapText(top()!!.requireView(), "Upload a photo")
        awaitUntil { shadowOf(refuel).peekNextStartedActivityForResult() != null }
        val picked = Uri.parse("content://media/picker/0/1")
        shadowOf(refuel.contentResolver).registerInputStream(picked, ByteArrayInputStream(ByteArray(16)))
        shadowOf(refuel).receiveResult(shadowOf(refuel).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        awaitUntil { "Use this photo" in laidOutTexts(top()!!.requireView()) }

        // the close button's icon is drawn at its 24 dp, not squeezed to nothing inside the 40 dp button
        // (the icon has no semantics: it is the button's one child layout, which Compose lists for other modules only by reflection)
        val close = taggedNodes(top()!!.requireView(), "RefuelTestTags.ClosePhoto").single().layoutInfo
        val icon = (close.javaClass.getMethod("getChildrenInfo").invoke(close) as List<*>).single() as LayoutInfo
        val iconPx = (24 * refuel.resources.displayMetrics.density).roundToInt()
        assertEquals(IntSize(iconPx, iconPx), icon.getModifierInfo().last().coordinates.size)
    }

    /**
     * Opens the refuel screen, with the phone's back camera, for the rider's car whose refuel status is "check", and
     * waits for its expense terms; [configs] answers the two config requests.
     */
    private fun openTerms(configs: (path: String, body: String) -> String): RefuelActivity {
        addBackCamera()
        val refuel = fuelmap.open { path, body ->
            when (path) {
                "/api/v3/configs/initial", "/api/v3/configs" -> configs(path, body)
                "/api/v2/status" -> """{"status":"booking","car":{"car_id":"c7","model":"Polo","is_electric":false},"order":{"order_id":"o1"}}"""
                "/api/v3/refuel" -> """{"status":"check"}"""
                else -> null
            }
        }
        // each state the refuel screen gets routes it again: the terms are there to tap once it has them all
        val model = ViewModelProvider(refuel)[RefuelViewModel::class.java]
        awaitUntil { model.state.value?.let { it.proilStatus != null && it.supportWebViewParams != null } == true }
        awaitUntil { (refuel.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? RefuelUserExpenseFragment)?.view != null }
        return refuel
    }

    /** The phone's back camera, which the review binds as it opens (Robolectric has none). */
    private fun addBackCamera() {
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(camera).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
                listOf(PRIVATE, BLOB, YUV).forEach { addOutputSize(it, Size(640, 480)).addOutputSize(it, Size(320, 240)) }
            }.build())
        }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)).addCamera("0", camera)
    }

    private companion object {
        /** The camera's output formats as its stream map holds them (the HAL's: preview, JPEG, YUV). */
        const val PRIVATE = 34
        const val BLOB = 33
        const val YUV = 35
        const val SUPPORT = """{"configs":{"support-chat":{"new_chat":true,"webview_url":"https://support.example/chat"}}}"""
        const val PAUSED = """{"code":503,"title":"Scanning is paused","text":"Try again in a minute"}"""
    }
}
