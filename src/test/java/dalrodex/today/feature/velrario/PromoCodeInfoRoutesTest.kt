package dalrodex.today.feature.velrario

import android.Manifest
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.os.bundleOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import dalrodex.today.MainActivity
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.garlavik.presentation.infodialog.GarlaVikInfoDialogFragment
import dalrodex.today.garlavik.presentation.settings.GarlaVikSettingsDialogFragment
import dalrodex.today.sberacquiring.presentation.SberAcquiringActivity
import dalrodex.today.sheets.shownTexts
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.SessionIdManager

/**
 * The promo code info sheet (J48) and the partner bonus settings and card info sheets (J52), opened as MainActivity's
 * MainResultRouter opens them from the results other screens post; each shows what a server on this machine
 * (chosen in the debug settings) sends.
 */
@RunWith(RobolectricTestRunner::class)
class PromoCodeInfoRoutesTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val asked = mutableListOf<String>()
    private val failing = mutableMapOf<String, String>()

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

    private fun startMain(): Pair<org.robolectric.android.controller.ActivityController<MainActivity>, () -> NavHostFragment?> {
        val app = RuntimeEnvironment.getApplication()
        server.createContext("/") { exchange ->
            Thread.sleep(50) // a network's delay
            val body = exchange.requestBody.readBytes().decodeToString()
            synchronized(asked) { asked += "${exchange.requestMethod} ${exchange.requestURI.path} $body".trim() }
            val error = failing[exchange.requestURI.path]
            val answer = (error ?: ANSWERS[exchange.requestURI.path] ?: "{}").toByteArray()
            exchange.sendResponseHeaders(if (error != null) 400 else 200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        app.writePreferences("debug_settings") { DebugSettingsRepositoryImpl(it).saveEndpoints(url, url) }
        app.writePreferences("session") { SessionIdManager(it).saveSessionId("session-1") }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val mapHost = { main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull { it.childFragmentManager.primaryNavigationFragment is MapFragment } }
        awaitUntil { mapHost() != null }
        return controller to mapHost
    }

    private fun sheet(mapHost: () -> NavHostFragment?) =
        mapHost()!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()

    private fun close(controller: org.robolectric.android.controller.ActivityController<MainActivity>) {
        controller.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun discountsOpenThePromoCodeInfoAndItsSwitchTurnsTheCodeOn() {
        val (controller, mapHost) = startMain()
        controller.get().supportFragmentManager.setFragmentResult(
            "DiscountsFragment.velraRioKey",
            bundleOf("DiscountsFragment.Id" to "promo-1", "DiscountsFragment.Code" to "SPRING"),
        )
        var shown = emptyList<String>()
        awaitUntil {
            shown = sheet(mapHost)?.dialog?.window?.decorView?.let { shownTexts(it) }.orEmpty()
            "Minus 20% on weekends" in shown
        }
        assertTrue(shown.toString(), "Spring rides" in shown && "Valid until May" in shown)

        // The banner's switch sends the code's id (not its text) to the server, then the code is read again.
        val switch = composeNodes(sheet(mapHost)!!.dialog!!.window!!.decorView)
            .first { SemanticsProperties.ToggleableState in it.config }
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { synchronized(asked) { asked.count { it == "GET /api/v3/promocodes/promo-1" } == 2 } }
        synchronized(asked) {
            assertTrue(asked.toString(), """POST /api/v3/promocodes/toggle {"promocode_id":"promo-1","is_active":true}""" in asked)
            assertEquals(asked.toString(), 2, asked.count { it == "GET /api/v3/promocodes/promo-1" })
        }
        close(controller)
    }

    @Test
    fun aRefusedCardConnectionShowsTheErrorAndLetsTheRiderTryAgain() {
        failing["/api/v3/syrovel/agree"] = """{"success": false, "code": 400, "text": "Card service unavailable"}"""
        val (controller, mapHost) = startMain()
        val main = controller.get()
        main.supportFragmentManager.setFragmentResult("PAYMENT_METHODS", bundleOf("SYROVEL_INFO_DIALOG_KEY" to FlowScreenTypeForPayment.BOOKING))
        val button = { (sheet(mapHost) as? GarlaVikInfoDialogFragment)?.view?.findViewById<View>(dalrodex.today.R.id.connectButton) }
        awaitUntil { button()?.isEnabled == true }
        button()!!.performClick()
        val alert = { org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        awaitUntil { alert() != null && button()?.isEnabled == true }
        val dialog = alert()
        assertEquals("Card service unavailable", dialog?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString())
        assertTrue("the button opens again for another try", button()?.isEnabled == true)
        assertEquals(null, shadowOf(main).nextStartedActivityForResult)
        dialog!!.dismiss()
        close(controller)
    }

    @Test
    fun paymentMethodsOpenThePartnerBonusSettings() {
        val (controller, mapHost) = startMain()
        controller.get().supportFragmentManager.setFragmentResult("PAYMENT_METHODS", bundleOf("SYROVEL_SETTINGS_DIALOG_KEY" to true))
        var shown = emptyList<String>()
        awaitUntil {
            shown = (sheet(mapHost) as? GarlaVikSettingsDialogFragment)?.dialog?.window?.decorView?.let { viewTexts(it) }.orEmpty()
            "Half of the ride" in shown
        }
        assertTrue(shown.toString(), "1250" in shown && "Half of the ride" in shown)
        synchronized(asked) { assertTrue(asked.toString(), asked.any { it.startsWith("GET /api/v3/syrovel/settings") }) }
        close(controller)
    }

    @Test
    fun thePaymentSheetOpensThePartnerCardInfoAndItsButtonStartsTheCardPayment() {
        val (controller, mapHost) = startMain()
        val main = controller.get()
        main.supportFragmentManager.setFragmentResult(
            "PAYMENT_METHODS",
            bundleOf("SYROVEL_INFO_DIALOG_KEY" to FlowScreenTypeForPayment.BOOKING),
        )
        var info: GarlaVikInfoDialogFragment? = null
        awaitUntil {
            info = sheet(mapHost) as? GarlaVikInfoDialogFragment
            // the button opens once the card's picture has loaded or failed
            info?.view?.let { viewTexts(it) }.orEmpty().contains("Pay with partner points") &&
                info?.view?.findViewById<View>(dalrodex.today.R.id.connectButton)?.isEnabled == true
        }
        assertTrue(info?.view?.let { viewTexts(it) }.toString(), info?.view?.let { viewTexts(it) }.orEmpty().contains("Partner card"))

        info!!.requireView().findViewById<View>(dalrodex.today.R.id.connectButton)!!.performClick()
        var started: android.content.Intent? = null
        awaitUntil {
            started = shadowOf(main).nextStartedActivityForResult?.intent
            started != null
        }
        assertEquals(SberAcquiringActivity::class.java.name, started?.component?.className)
        assertEquals("https://pay.example.test/order-7", started?.getStringExtra("EXTRA_URL"))
        synchronized(asked) { assertTrue(asked.toString(), asked.any { it.startsWith("POST /api/v3/syrovel/agree") }) }
        close(controller)
    }

    private fun composeNodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.unmergedRootSemanticsNode.let { root -> all(root) }
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        val ANSWERS = mapOf(
            "/api/v3/configs/initial" to """{"configs":{"features":{},"sid":{"abTestId":"ab","abTestGroupId":"g1"}}}""",
            "/api/v3/promocodes/promo-1" to """{"promocode_id": "promo-1", "code": "SPRING",
                "banner": {"title": "Spring rides", "subtitle": "Minus 20% on weekends", "drive_bonus_icon": "https://img/icon",
                    "background_image": "https://img/banner"},
                "activation_result": {"background_color": "#FFFFFF", "text_color": "#000000", "title": "", "subtitle": ""},
                "rules": [], "rules_text": {"title": "Valid until May", "text_color": "#333333"}, "info_links": [],
                "is_visible_toggle": true, "is_active": false, "is_enabled": true}""",
            "/api/v3/syrovel/settings" to """{"enabled": true, "balance": 1250, "description": "Pay with partner bonuses",
                "details_link": "https://example.test/details", "selected_percent_option_id": "p50",
                "percent_options": [{"id": "p50", "title": "Half of the ride", "disabled": false},
                    {"id": "p100", "title": "The whole ride", "disabled": false}]}""",
            "/api/v3/syrovel/info" to """{"title": "Partner card", "description": "Pay with partner points", "bonuses": [],
                "image_url": "http://127.0.0.1:1/card", "link": "https://example.test/conditions.pdf"}""",
            "/api/v3/syrovel/agree" to """{"code": "ok", "order_id": "https://pay.example.test/order-7"}""",
        )
    }
}
