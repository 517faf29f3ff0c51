package dalrodex.today.refuel.presentation.receipt

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.widget.TextView
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.laidOutTexts
import androidx.lifecycle.ViewModelProvider
import dalrodex.today.refuel.presentation.FuelmapRule
import dalrodex.today.refuel.presentation.RefuelViewModel
import dalrodex.today.refuel.presentation.info.RefuelUserExpenseFragment
import dalrodex.today.sheets.viewTexts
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
 * review's scan check asks the server (here: scanning is paused) and shows its answer, and a camera error meanwhile.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptRouteTest {
    @get:Rule val fuelmap = FuelmapRule()

    @Volatile private var scanningPaused = false

    @Test
    fun aCheckRefuelShowsTheTermsWhoseScanOpensTheReceiptReview() {
        // the phone's back camera, which the review binds as it opens (Robolectric has none)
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
        val refuel = fuelmap.open { path, body ->
            when (path) {
                "/api/v3/configs/initial" -> if (scanningPaused) PAUSED else """{"configs":{"features":{}}}"""
                "/api/v3/configs" -> if ("support-chat" in body) SUPPORT else """{"configs":{"features":{}}}"""
                "/api/v2/status" -> """{"status":"booking","car":{"car_id":"c7","model":"Polo","is_electric":false},"order":{"order_id":"o1"}}"""
                "/api/v3/refuel" -> """{"status":"check"}"""
                else -> null
            }
        }
        fun top() = refuel.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // each state the refuel screen gets routes it again: the terms are there to tap once it has them all
        val model = ViewModelProvider(refuel)[RefuelViewModel::class.java]
        awaitUntil { model.state.value?.let { it.proilStatus != null && it.supportWebViewParams != null } == true }
        awaitUntil { (top() as? RefuelUserExpenseFragment)?.view != null }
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

    private companion object {
        /** The camera's output formats as its stream map holds them (the HAL's: preview, JPEG, YUV). */
        const val PRIVATE = 34
        const val BLOB = 33
        const val YUV = 35
        const val SUPPORT = """{"configs":{"support-chat":{"new_chat":true,"webview_url":"https://support.example/chat"}}}"""
        const val PAUSED = """{"code":503,"title":"Scanning is paused","text":"Try again in a minute"}"""
    }
}
