package app.deeplink

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import dalrodex.today.MainScreenRule
import dalrodex.today.MainScreenRule.Companion.CAR_ANSWERS
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.nextStartedBy
import dalrodex.today.feature.loyalty.LoyaltyBottomSheet
import dalrodex.today.laidOutTexts
import dalrodex.today.penalty.presentation.PenaltyActivity
import dalrodex.today.refuel.presentation.info.ErrorFragment
import dalrodex.today.sheets.shownTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The links that the main screen opens (through its own deep link handler) on screens that the map already has:
 * "booking" the car's preview, "receipt-faq" the refuel flow's receipt sheet, "setup-syrovel" the partner bonus
 * programme's sheet.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkRouterTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun aBookingLinkOpensItsCarsPreview() {
        // The map fragment must exist before the link is handled, since the booking link opens the
        // car's preview on the map.
        val activity = main.start { path, _ -> CAR_ANSWERS[path] }
        awaitUntil { activity.findMapFragment() != null }
        val root = activity.window.decorView

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://booking?car_id=car-1")
        awaitUntil { "A 001 AA" in shownTexts(root) }
        // The assertion repeats the waited condition with the shown texts as its message, so a
        // failure shows what was on screen.
        assertTrue(shownTexts(root).toString(), "A 001 AA" in shownTexts(root))
    }

    @Test
    fun theReceiptFaqLinkShowsTheReceiptSheet() {
        val activity = main.start()
        val title = activity.getString(R.string.refuel_receipt_handle2)

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://receipt-faq")
        // The sheet is found among the dialog fragments by its class's simple name.
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .firstOrNull { it.javaClass.simpleName == "RefuelReceiptInfoFragment" }
        // The title is looked for only once the sheet's dialog has a window with laid out views.
        awaitUntil { sheet()?.dialog?.window?.let { title in laidOutTexts(it.decorView) } == true }
        assertTrue(laidOutTexts(sheet()!!.dialog!!.window!!.decorView).toString(), title in laidOutTexts(sheet()!!.dialog!!.window!!.decorView))
    }

    @Test
    fun theSetupSyrovelLinkOpensThePartnerProgrammeSheet() {
        val activity = main.start()

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://setup-syrovel")
        awaitUntil { main.shown<LoyaltyBottomSheet>() != null }
        assertNotNull(main.shown<LoyaltyBottomSheet>())
    }

    /** "tariff-about" opens the active order's tariff: the per-minute sheet of the order's details. */
    @Test
    fun theTariffAboutLinkOpensTheOrdersTariffSheet() {
        // Only the current order's details get the tariff body; every other path falls back to the
        // car answers.
        val activity = main.start { path, _ ->
            """{"tariff_mode":"tariff","tariff":{"usage":{"price":850}}}""".takeIf { path == "/api/v2/orders/current/details" }
                ?: CAR_ANSWERS[path]
        }
        awaitUntil { activity.findMapFragment() != null }

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://tariff-about")
        // The price is the subtitle text of the fragment tagged "AlteVelPerMinuteFragment" among
        // the map fragment's children; it is null until that view exists.
        fun price() = activity.findMapFragment()!!.childFragmentManager.findFragmentByTag("AlteVelPerMinuteFragment")?.view
            ?.findViewById<TextView>(R.id.subtitleText)?.text?.toString()
        awaitUntil { !price().isNullOrEmpty() }
        // A usage price of 850 is expected on screen as "8.5 roubles", that is divided by 100.
        assertEquals("8.5 roubles", price())
    }

    /** "penalty?id=" opens the fine's details (J45); the server's refusal of the fine opens the error screen with its words. */
    @Test
    fun aPenaltyLinkOpensTheFineWhoseRefusalShowsTheServersErrorScreen() {
        // The status is set before start, so the fine's request gets 500 along with the error body
        // below.
        main.statuses["/api/v1/penalties/p1"] = 500
        val activity = main.start { path, _ ->
            """{"code":500,"title":"Fine not found","text":"Ask the support"}""".takeIf { path == "/api/v1/penalties/p1" } ?: CAR_ANSWERS[path]
        }
        activity.deeplinkRouter.handleDeeplink(activity, "carshare://penalty?id=p1")
        // The intent the main activity started; the test builds PenaltyActivity from it by hand.
        val next = nextStartedBy(activity)
        assertEquals(PenaltyActivity::class.java.name, next?.component?.className)
        val screen = Robolectric.buildActivity(PenaltyActivity::class.java, next).setup()
        fun error() = screen.get().supportFragmentManager.fragments.filterIsInstance<ErrorFragment>().lastOrNull()?.view
        // The server's title is expected in the error screen's subtitle and its text in the label.
        awaitUntil { error()?.findViewById<TextView>(R.id.subtitle)?.text?.toString() == "Fine not found" }
        assertEquals("Ask the support", error()?.findViewById<TextView>(R.id.label)?.text?.toString())
        // The activity is taken through pause, stop and destroy so it does not stay alive after
        // the test.
        screen.pause().stop().destroy()
    }

    /** The fine's pay button, confirmed, is refused by the server: the error screen shows the server's words. */
    @Test
    fun aRefusedFinePaymentShowsTheServersErrorScreen() {
        // Only the pay call is refused with 400; the fine itself loads normally.
        main.statuses["/api/v1/penalties/p1/pay"] = 400
        val activity = main.start { path, _ ->
            when (path) {
                "/api/v1/penalties/p1" -> """{"penalty_id":"p1","offence_date":"2026-11-20T10:15:00Z","offence":"Speeding",
                    "amount":50000,"commission":0,"total_amount":50000,"can_be_payed":true,"can_be_disputed":false,
                    "order":{"car":{"model":"Kia Rio","number":"а123вс77","img_side":"https://img/car"}},"status":{"state":"active","name":"Not paid"}}"""
                "/api/v1/penalties/p1/pay" -> """{"code":400,"title":"Not paid","text":"The card was declined"}"""
                else -> CAR_ANSWERS[path]
            }
        }
        activity.deeplinkRouter.handleDeeplink(activity, "carshare://penalty?id=p1")
        val next = nextStartedBy(activity)
        val screen = Robolectric.buildActivity(PenaltyActivity::class.java, next).setup()
        // A lookup rather than a view, so each call finds the button in the activity's current
        // views.
        val pay = { screen.get().findViewById<android.view.View>(R.id.rowLayoutB) }
        awaitUntil { pay()?.isShown == true }
        // the pay button ignores taps in its first second; it asks to confirm the payment first
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        pay()!!.performClick()
        // The latest dialog shown, or null while it is not an AppCompat AlertDialog.
        val confirm = { org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        awaitUntil { confirm()?.isShowing == true }
        // Confirming sends the payment request that the server refuses.
        confirm()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        fun error() = screen.get().supportFragmentManager.fragments.filterIsInstance<ErrorFragment>().lastOrNull()?.view
        awaitUntil { error()?.findViewById<TextView>(R.id.subtitle)?.text?.toString() == "Not paid" }
        assertEquals("The card was declined", error()?.findViewById<TextView>(R.id.label)?.text?.toString())
        // Checks that the refused payment was actually sent as a POST.
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("POST /api/v1/penalties/p1/pay") })
        screen.pause().stop().destroy()
    }
}
