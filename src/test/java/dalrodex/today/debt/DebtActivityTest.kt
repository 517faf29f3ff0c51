package dalrodex.today.debt

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.awaitUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The debt screen (J44) as the "debt" link opens it from the main screen: the debt comes from the server on this
 * machine (chosen in the debug settings), the priority card is offered, and a tap pays.
 */
@RunWith(RobolectricTestRunner::class)
class DebtActivityTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun showsTheDebtFromTheServerAndPaysItWithThePriorityCard() {
        val menu = main.start { path, _ -> ANSWERS[path] }
        menu.deeplinkRouter.handleDeeplink(menu, "carshare://debt")
        val next = shadowOf(menu).nextStartedActivity
        assertEquals(DebtActivity::class.java.name, next?.component?.className)
        val screen = Robolectric.buildActivity(DebtActivity::class.java, next).setup()
        val activity = screen.get()
        val debt = activity.requireViewById<TextView>(R.id.debtStatusText)
        val pay = activity.requireViewById<Button>(R.id.debtPayButton)

        awaitUntil { debt.text.isNotEmpty() && pay.isEnabled }
        assertEquals("1500 ₽", debt.text.toString())
        assertEquals(activity.getString(R.string.pay_debt_button_format, "1500 ₽"), pay.text.toString())
        assertEquals(activity.getString(R.string.card_number_format, "4242"), activity.requireViewById<TextView>(R.id.row_title_text).text.toString())

        // A tap comes a moment after the screen shows (its click listener ignores taps within a second of
        // the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pay.performClick()
        awaitUntil { main.requests.any { it.startsWith("POST /debt/pay") } }
        assertEquals(listOf("GET /debt", "POST /debt/pay"),
            main.requests.filter { it.startsWith("GET /debt") || it.startsWith("POST /debt") }.map { it.split(' ').take(2).joinToString(" ") })
        // the paid debt's result pane tells the user
        val paid = activity.getString(R.string.balance_payment_success_title)
        awaitUntil { paid in dalrodex.today.laidOutTexts(activity.window.decorView) }
        assertEquals(true, paid in dalrodex.today.laidOutTexts(activity.window.decorView))
        screen.pause().stop().destroy()
    }

    /** A payment the server refuses: the failed result pane, and the server's reason on the top snack bar. */
    @Test
    fun aRefusedPaymentShowsTheServersReason() {
        main.statuses["/debt/pay"] = 400
        val menu = main.start { path, _ -> if (path == "/debt/pay") """{"code":400,"text":"The card was declined"}""" else ANSWERS[path] }
        menu.deeplinkRouter.handleDeeplink(menu, "carshare://debt")
        val screen = Robolectric.buildActivity(DebtActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
        val activity = screen.get()
        val pay = activity.requireViewById<Button>(R.id.debtPayButton)
        awaitUntil { pay.isEnabled }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pay.performClick()

        val failed = activity.getString(R.string.balance_payment_error_title)
        // the snack bar's text is an EmojiTextView (see MainMenuTest's failed debt screen)
        val snack = { activity.window.decorView.find(com.vanniktech.emoji.EmojiTextView::class.java) as? TextView }
        awaitUntil { failed in dalrodex.today.laidOutTexts(activity.window.decorView) && snack() != null }
        assertTrue(failed in dalrodex.today.laidOutTexts(activity.window.decorView))
        assertEquals("The card was declined", snack()?.text?.toString())
        screen.pause().stop().destroy()
    }

    private fun android.view.View.find(type: Class<*>): android.view.View? = if (type.isInstance(this)) this
        else (this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    private companion object {
        val ANSWERS = mapOf(
            "/debt" to """{"amount":150000,"divider":100,"currencySymbol":"₽","currencyCode":"RUB"}""",
            "/api/v2/user/payment-methods" to """{"account_id":"a1","amount_to_charge":null,"payment_methods":[
                {"payment_method_id":"card1","type":"card","is_available":true,"title":"4242","icon":"","is_priority":true}],
                "loyalty_settings":{},"promocode":null,"syrovel_loyalty":null,"loyalty_program":"none"}""",
        )
    }
}
