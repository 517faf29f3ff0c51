/*
 * Drives the bonus screen end to end through the app's main screen rule. Each test starts the main
 * menu with an answer map keyed by path, waits for the map fragment and the balance tile, taps the
 * tile and builds the bonus activity from the intent that tap started. Purchases are checked
 * through the recorded request lines and through the texts laid out on screen. The card test
 * follows the payment sheet to the bank page and feeds a result back. Before its first tap each
 * test idles the main looper for a second, and each tears the activity down through pause, stop
 * and destroy.
 */
package dalrodex.today.bonus.presentation

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.garlavik.presentation.addedcard.AddCardSuccessFragment
import dalrodex.today.laidOutTexts
import dalrodex.today.sberacquiring.presentation.SberAcquiringActivity
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/**
 * The bonus screen (J46) as the main menu's balance opens it: the packs of the server on this machine (chosen in
 * the debug settings) are offered with the priority card, and a confirmed tap buys the first.
 */
@RunWith(RobolectricTestRunner::class)
class BonusActivityTest {
    /**
     * The rule starts the app's main screen against a server. It exposes the recorded requests and
     * per-path status codes.
     */
    @get:Rule val main = MainScreenRule()

    /** Opens the bonus screen from the main menu's balance tile. */
    private fun openBonus(answers: Map<String, String> = ANSWERS): ActivityController<BonusActivity> {
        // A path missing from answers makes the handler return null.
        val menu = main.start { path, _ -> answers[path] }
        awaitUntil { main.shown<MapFragment>() != null && "Your balance" in shownTexts(menu.window.decorView) }
        tapText(menu.window.decorView, "Your balance")
        // Robolectric records the started intent instead of launching it, so the bonus activity is
        // built by hand from that same intent.
        val next = shadowOf(menu).nextStartedActivity
        assertEquals(BonusActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(BonusActivity::class.java, next).setup()
    }

    @Test
    fun showsTheServersPacksAndBuysTheChosenOne() {
        val screen = openBonus()
        val activity = screen.get()
        val list = activity.requireViewById<RecyclerView>(R.id.bonusList)
        val buy = activity.requireViewById<MaterialButton>(R.id.bonusBuyButton)

        // Two items match the two packs in ANSWERS. The wait also needs the button to be enabled
        // before its text is read.
        awaitUntil { list.adapter?.itemCount == 2 && buy.isEnabled }
        // The first pack's price of 90000 with divider 100 gives 900, which the button shows as
        // "900 ₽".
        assertEquals(activity.getString(R.string.bonus_purchase_screen_action_button_text, "900 ₽"), buy.text.toString())
        // The title 4242 belongs to the only payment method, which is marked as priority.
        assertEquals(activity.getString(R.string.card_number_format, "4242"), activity.requireViewById<TextView>(R.id.row_value_text).text.toString())

        // Taps within a second of the clock's start are ignored by the click action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        buy.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { main.requests.any { it.startsWith("POST /bonus/packs/p1/buy") } }
        // Filtering to pack lines and cutting each to method and path leaves exactly one list
        // fetch, then one purchase of the first pack, p1.
        assertEquals(listOf("GET /bonus/packs", "POST /bonus/packs/p1/buy"),
            main.requests.filter { "/bonus/packs" in it }.map { it.split(' ').take(2).joinToString(" ") })
        // the result pane tells the purchase with the amount that the server took
        val paid = activity.getString(R.string.balance_payment_success_title)
        awaitUntil { paid in laidOutTexts(activity.window.decorView) }
        assertTrue(laidOutTexts(activity.window.decorView).toString(),
            laidOutTexts(activity.window.decorView).containsAll(listOf(paid, money.Money(90000).toString())))
        // the pane serves debt payments too, but a purchase is no debt
        assertTrue(laidOutTexts(activity.window.decorView).none { "debt" in it.lowercase() })
        screen.pause().stop().destroy()
    }

    @Test
    fun aCardBoundFromThePaymentSheetShowsTheCardAddedScreen() {
        val screen = openBonus()
        val activity = screen.get()
        awaitUntil { activity.requireViewById<View>(R.id.bonusCard).isVisible }
        // Taps within a second of the clock's start are ignored by the click action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.requireViewById<View>(R.id.bonusCard).performClick()
        // The sheet is looked up again on every call, because it is only added after the card tap.
        val sheet = { activity.supportFragmentManager.findFragmentByTag("PAYMENT_METHODS") as? DialogFragment }
        awaitUntil { sheet()?.dialog?.window?.decorView?.let { "Add a card" in laidOutTexts(it) } == true }
        tapText(sheet()!!.dialog!!.window!!.decorView, "Add a card")
        // the server's form opens in the bank page, whose finish page answers the card bound
        var bank: ShadowActivity.IntentForResult? = null
        // The intent is captured inside the wait because Robolectric removes the next
        // started-for-result intent once it has been read.
        awaitUntil { bank = shadowOf(activity).nextStartedActivityForResult; bank != null }
        assertEquals(SberAcquiringActivity::class.java.name, bank!!.intent.component?.className)
        // The result code 1435 and an empty intent are passed back as the bank page's result for
        // that request.
        shadowOf(activity).receiveResult(bank!!.intent, 1435, Intent())

        // This gives null while no AddCardSuccessFragment is attached, or more than one, or before
        // the fragment has a view.
        val added = { activity.supportFragmentManager.fragments.filterIsInstance<AddCardSuccessFragment>().singleOrNull()?.view }
        awaitUntil { added()?.let { "The card is added" in laidOutTexts(it) } == true }
        assertTrue(laidOutTexts(added()!!).containsAll(listOf("The card is added", "Next")))
        screen.pause().stop().destroy()
    }

    /** A purchase the server refuses: the failed result pane, and the server's reason on the top snack bar. */
    @Test
    fun aRefusedPurchaseShowsTheServersReason() {
        // Status 400 on the buy path, together with a body holding code and text, makes the
        // purchase fail with the server's text.
        main.statuses["/bonus/packs/p1/buy"] = 400
        // Adding the pair to ANSWERS replaces the normal buy answer with the error body.
        val screen = openBonus(ANSWERS + ("/bonus/packs/p1/buy" to """{"code":400,"text":"The card was declined"}"""))
        val activity = screen.get()
        val buy = activity.requireViewById<MaterialButton>(R.id.bonusBuyButton)
        awaitUntil { activity.requireViewById<RecyclerView>(R.id.bonusList).adapter?.itemCount == 2 && buy.isEnabled }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        buy.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val failed = activity.getString(R.string.balance_payment_error_title)
        // the snack bar's text is an EmojiTextView (see MainMenuTest's failed debt screen)
        val snack = { activity.window.decorView.find(com.vanniktech.emoji.EmojiTextView::class.java) as? TextView }
        awaitUntil { failed in laidOutTexts(activity.window.decorView) && snack() != null }
        // The assertion confirms that the purchase was actually posted before the failure texts
        // are checked.
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("POST /bonus/packs/p1/buy") })
        assertTrue(failed in laidOutTexts(activity.window.decorView))
        assertEquals("The card was declined", snack()?.text?.toString())
        screen.pause().stop().destroy()
    }

    /**
     * Returns the view itself if it is of the given type, otherwise the first match among its
     * children in order. A non-matching leaf gives null.
     */
    private fun View.find(type: Class<*>): View? = if (type.isInstance(this)) this
        else (this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    private companion object {
        /**
         * Answer bodies keyed by path. Pack p1's price of 90000 is the amount the buy answer
         * returns.
         */
        val ANSWERS = mapOf(
            "/api/v3/user/profile" to MainScreenRule.PROFILE,
            "/api/v2/user/payment-methods" to """{"account_id":"a1","amount_to_charge":null,"payment_methods":[
                {"payment_method_id":"card1","type":"card","is_available":true,"title":"4242","icon":"","is_priority":true}],
                "loyalty_settings":{},"promocode":null,"syrovel_loyalty":null,"loyalty_program":"none"}""",
            "/bonus/packs" to """[{"id":"p1","price":90000,"bonusAmount":100000,"divider":100,"currency":"₽"},
                {"id":"p2","price":180000,"bonusAmount":210000,"divider":100,"currency":"₽"}]""",
            "/bonus/packs/p1/buy" to """{"amount":90000}""",
            "/card" to """{"formUrl":"https://bank.example/card/form.html"}""",
        )
    }
}
