package dalrodex.today.inspection.presentation.fragment.finish

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.order.OrderDetails
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.awaitUntil
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.snackbar.SnackbarMessage

/**
 * Finishing a rent (J39) as the status panel's finish button opens it on the main screen, against a server on this
 * machine: the sheet asks the server's confirmation texts (finish with_confirm=0), the confirm button starts the loader, which finishes
 * (with_confirm=1), polls the action until it is done and hands the receipt on under INVOICE_TAG; a refused finish or
 * an action that ends in error hands no receipt on.
 */
@RunWith(RobolectricTestRunner::class)
class FinishOrderSheetTest {
    @get:Rule val main = MainScreenRule()

    private val finishPath = "/api/v2/orders/order-1/finish"
    private val finishCalls = AtomicInteger()
    private val polls = AtomicInteger()
    private var invoice: Bundle? = null

    /** The server: the finish answers the confirmation and a token; the token's action answers [action] (after [pendingPolls] in_progress). */
    private fun start(action: String, refuseSecondFinish: Boolean = false, pendingPolls: Int = 0) {
        main.start { path, _ ->
            when {
                path == finishPath -> {
                    if (finishCalls.incrementAndGet() == 2 && refuseSecondFinish) {
                        main.statuses[finishPath] = 409
                        """{"success":false,"code":409,"title":"Not here","text":"Park inside the zone"}"""
                    } else {
                        """{"result_token":"tok-1","confirm_data":{"title":"Finish the rent?","subtitle":"12 min, 180 RUB",
                           "icon_url":"","close_button_text":"Not yet","confirm_button_text":"Finish now",
                           "confirm_button_background_color":"#2E7D32"}}"""
                    }
                }
                path == "/api/v2/orders/order-1/action/tok-1" ->
                    if (polls.incrementAndGet() <= pendingPolls) """{"command":"FINISH","status":"in_progress"}""" else action
                path == "/api/v2/status" -> ACTIVE_ORDER
                else -> null
            }
        }
        val manager = main.activity.supportFragmentManager
        manager.setFragmentResultListener("INVOICE_TAG", main.activity) { _, result -> invoice = result }
        // The status panel shows the active order over the map; its finish button opens the sheet.
        awaitUntil { manager.findFragmentByTag("StatusFragment")?.view != null }
        // The button drops a click within a second of the clock's start (the test's clock starts near 0).
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        manager.findFragmentByTag("StatusFragment")!!.requireView().findViewById<android.view.View>(R.id.summary_title)!!.performClick()
    }

    private fun sheet() = main.activity.supportFragmentManager.findFragmentByTag("FinishOrderBottomSheet") as? FinishOrderBottomSheet

    private fun confirm() {
        awaitUntil { sheet()?.dialog?.findViewById<Button>(R.id.secondaryButton)?.text == "Finish now" }
        val dialog = checkNotNull(sheet()?.dialog) { "no sheet; the server was asked ${main.requests}" }
        assertEquals("Finish the rent?", dialog.findViewById<TextView>(R.id.titleText)!!.text.toString())
        assertEquals("Not yet", dialog.findViewById<Button>(R.id.primaryButton)!!.text.toString())
        dialog.findViewById<Button>(R.id.secondaryButton)!!.performClick()
    }

    @Test
    fun confirmingFinishesPollsAndHandsTheReceiptOn() {
        start("""{"command":"FINISH","status":"done","details":{"title":"Trip receipt","description":"Thank you",
                  "rows":[{"left":{"text":"Time"},"right":{"text":"12 min"}}]}}""")
        // the networks of an earlier scan (Robolectric answers a started scan with a broadcast of these, not marked updated)
        val wifi = main.activity.applicationContext.getSystemService(android.content.Context.WIFI_SERVICE) as android.net.wifi.WifiManager
        org.robolectric.Shadows.shadowOf(wifi).setScanResults(listOf(android.net.wifi.ScanResult().apply { BSSID = "aa:bb:cc:99:99:99"; SSID = "Earlier"; level = -80 }))
        confirm()
        awaitUntil { invoice != null }

        val receipt = invoice!!.getParcelable("CHECK", OrderDetails::class.java)!!
        assertEquals("Trip receipt", receipt.getTitle())
        assertEquals("12 min", receipt.getRows().first().getRight()?.getText())
        val finishes = main.requests.filter { it.startsWith("POST $finishPath") }
        assertEquals(2, finishes.size)
        assertTrue(finishes[0], "with_confirm=0" in finishes[0])
        assertTrue(finishes[1], "with_confirm=1" in finishes[1])
        assertTrue(main.requests.any { it.startsWith("GET /api/v2/orders/order-1/action/tok-1?session_id=session-1") })
        awaitUntil { sheet() == null }
        assertNull(sheet())

        // the finish is marked for positioning (J71): it starts a Wi-Fi scan, whose updated results reach the main
        // screen's receiver, which sends the networks with the rent's event
        fun scanStarted() = org.robolectric.Shadows.shadowOf(main.activity.application).broadcastIntents
            .any { it.action == android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION }
        awaitUntil { scanStarted() }
        assertTrue(scanStarted())
        // that broadcast sends nothing (the scan did not update its results); the scan's own results then come updated
        org.robolectric.Shadows.shadowOf(wifi).setScanResults(listOf(android.net.wifi.ScanResult().apply { BSSID = "aa:bb:cc:00:11:22"; SSID = "Office"; level = -61 }))
        main.activity.sendBroadcast(android.content.Intent(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            .putExtra(android.net.wifi.WifiManager.EXTRA_RESULTS_UPDATED, true))
        awaitUntil { main.requests.any { it.startsWith("POST /api/v3/devices/networks") } }
        val networks = main.requests.first { it.startsWith("POST /api/v3/devices/networks") }
        assertTrue(networks, "\"bssid\":\"aa:bb:cc:00:11:22\"" in networks && "\"event_name\":\"FINISH_ORDER\"" in networks &&
            "\"entity_id\":\"order-1\",\"element_id\":\"car-7\"" in networks)
    }

    @Test
    fun anActionDoneOnTheLastPollHandsTheReceiptOnWithoutAnError() {
        start("""{"command":"FINISH","status":"done","details":{"title":"Trip receipt","rows":[]}}""", pendingPolls = 9)
        confirm()
        // each round idles 200 ms of the looper's clock, past the nine 5 s pauses between polls
        awaitUntil { sheet() == null }

        assertEquals(10, main.requests.count { it.startsWith("GET /api/v2/orders/order-1/action/tok-1") })
        assertNull(main.activity.snackbarController.hostState.currentSnackbarData?.visuals?.message)
        assertEquals("Trip receipt", invoice?.getParcelable("CHECK", OrderDetails::class.java)?.getTitle())
    }

    @Test
    fun aRefusedFinishShowsTheServersErrorAndNoReceipt() {
        start("""{"status":"done"}""", refuseSecondFinish = true)
        confirm()
        val host = main.activity.snackbarController.hostState
        awaitUntil { host.currentSnackbarData != null }

        val shown = host.currentSnackbarData!!.visuals as SnackbarMessage
        assertEquals(SnackbarMessage.SnackbarType.ERROR, shown.type)
        assertEquals("Park inside the zone", shown.message)
        assertEquals("Not here", shown.title)
        awaitUntil { sheet() == null }
        assertNull(sheet())
        assertNull(invoice)
        assertTrue(main.requests.none { "/action/" in it })
    }

    @Test
    fun anActionThatEndsInErrorClosesTheSheetWithoutAReceipt() {
        start("""{"command":"FINISH","status":"error","errorDetails":{"code":"7","text":"Doors are open"}}""")
        confirm()
        awaitUntil { sheet() == null }

        assertNull(sheet())
        assertNull(invoice)
        assertEquals(1, main.requests.count { it.startsWith("GET /api/v2/orders/order-1/action/tok-1") })
    }

    private companion object {
        const val ACTIVE_ORDER = """{"status":"usage","car":{"car_id":"car-7","model":"Polo"},
            "order":{"order_id":"order-1","order_step":"new"}}"""
    }
}
