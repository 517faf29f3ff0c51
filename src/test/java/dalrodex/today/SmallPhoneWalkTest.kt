package dalrodex.today

import android.Manifest
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import dalrodex.today.auth.presentation.SignInActivity
import dalrodex.today.bonus.presentation.BonusActivity
import dalrodex.today.penalty.presentation.PenaltyActivity
import dalrodex.today.sheets.withDescendants
import dalrodex.today.splash.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * A new user's way in on a phone of 360 x 740 dp, drawn with native graphics and walked by touch from the first
 * screen: each screen reached shows no text or control of 0 px or off its window, and each control is tapped by a
 * touch at its centre, which must reach it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class SmallPhoneWalkTest {
    @get:Rule val server = LocalServer()

    @Test
    fun theWayInFitsAndEachControlTakesItsTouch() {
        server.startForTheApp { _, path, _ -> ANSWERS[path.substringBefore('?')] }
        val app = RuntimeEnvironment.getApplication()
        MainScreenRule().placeUserAt(55.75, 37.61)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        // the first screen asks for the location; allowed, the start goes on to sign-in
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        touchText(sheet, app.getString(R.string.location_access_allow))
        assertTrue(shadowOf(splash.get()).lastRequestedPermission != null)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        splash.pause().resume()
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, nextStartedBy(splash.get())).setup().get()
        awaitUntil { signIn.findViewById<View>(R.id.helpText) != null }
        // the intro's buttons drop a tap within a second of the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // intro -> phone -> country list -> phone with the country's code -> SMS code -> signed in
        touch(signIn.requireViewById(R.id.helpText))
        awaitUntil { signIn.findViewById<View>(R.id.header)?.isShown == true }
        touch(signIn.requireViewById(R.id.header))
        awaitUntil { (signIn.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 3 }
        touch(signIn.requireViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(3)!!.itemView)
        awaitUntil { signIn.findViewById<TextView>(R.id.hint)?.isShown == true }
        assertEquals("375", signIn.requireViewById<TextView>(R.id.hint).text.toString())
        signIn.requireViewById<EditText>(R.id.input).setText("291234567")
        awaitUntil { signIn.requireViewById<View>(R.id.subtitle).isEnabled }
        touch(signIn.requireViewById(R.id.subtitle))
        awaitUntil { signIn.findViewById<View>(R.id.listLayout)?.isShown == true }
        assertFits(signIn.requireViewById(R.id.listLayout))
        signIn.requireViewById<EditText>(R.id.inputField).setText("123456")
        awaitUntil { signIn.isFinishing }

        // signed in, the app starts again at the splash, which opens the main screen; its sheet, dragged up, shows the menu
        val again = Robolectric.buildActivity(SplashActivity::class.java, nextStartedBy(signIn)).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStartedBy(again)).setup().get()
        awaitUntil { node(main.window.decorView, "Your balance") != null }
        drag(main.window.decorView, 650f, 100f)

        // the balance opens the bonus packs, side by side: the second one takes its touch and prices the purchase
        touchText(main.window.decorView, "Your balance")
        val bonus = Robolectric.buildActivity(BonusActivity::class.java, nextStartedBy(main)).setup().get()
        val packs = bonus.requireViewById<RecyclerView>(R.id.bonusList)
        val buy = bonus.requireViewById<TextView>(R.id.bonusBuyButton)
        awaitUntil { packs.adapter?.itemCount == 2 && buy.isEnabled }
        val first = buy.text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(packs.findViewHolderForAdapterPosition(1)!!.itemView)
        assertTrue(buy.text.toString(), buy.text.toString() != first)

        // the fines: the list and its payment panel
        touchText(main.window.decorView, "Fines")
        val fines = Robolectric.buildActivity(PenaltyActivity::class.java, nextStartedBy(main)).setup().get()
        awaitUntil { (fines.findViewById<RecyclerView>(R.id.payment_list)?.childCount ?: 0) > 0 }
        assertFits(fines.window.decorView)

        // Insurance, lower in the menu, opens over the map above the sheet's tabs: its retry takes a touch
        drag(main.window.decorView, 600f, 150f)
        touchText(main.window.decorView, "Insurance")
        awaitUntil { node(main.window.decorView, "Try again") != null }
        val asked = server.requests.count { "insurances" in it }
        touchText(main.window.decorView, "Try again")
        awaitUntil { server.requests.count { "insurances" in it } > asked }
        assertTrue(server.requests.toString(), server.requests.count { "insurances" in it } > asked)
    }

    /** Asserts that each text and control shown under [root] has a size and lies inside its window (a list's or a scroll's own rows aside). */
    private fun assertFits(root: View) {
        val window = Rect(0, 0, root.rootView.width, root.rootView.height)
        fun check(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view.isClickable || (view is TextView && view.text.isNotEmpty())) assertInside(view, window)
            if (view is ViewGroup && view !is RecyclerView && view !is ScrollView && view !is NestedScrollView) {
                (0 until view.childCount).forEach { check(view.getChildAt(it)) }
            }
        }
        check(root)
    }

    private fun assertInside(view: View, window: Rect) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val bounds = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
        assertTrue("${nameOf(view)} is ${view.width} x ${view.height} px", view.width > 0 && view.height > 0)
        assertTrue("${nameOf(view)} at $bounds lies outside the window $window", window.contains(bounds))
    }

    private fun nameOf(view: View) = if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)

    /** Checks the screen of [view] and [view] itself, then taps it by a touch at its centre, which must reach it (it shows pressed). */
    private fun touch(view: View) {
        assertFits(view.rootView)
        assertTrue("${nameOf(view)} is not shown", view.isShown)
        assertInside(view, Rect(0, 0, view.rootView.width, view.rootView.height))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        press(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f) { assertTrue("the touch did not reach ${nameOf(view)}", view.isPressed) }
    }

    /** Taps the compose node that shows [text] under [root] by a touch at its centre, once it lies inside the window. */
    private fun touchText(root: View, text: String) {
        val bounds = node(root, text)!!.boundsInWindow
        assertTrue("$text at $bounds", bounds.width > 0 && bounds.height > 0 && bounds.bottom <= root.rootView.height && bounds.right <= root.rootView.width)
        press(root.rootView, bounds.center.x, bounds.center.y) {}
    }

    /** The compose node under [root] that shows [text], if any. */
    private fun node(root: View, text: String) =
        composeNodes(root).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun composeNodes(view: View): List<SemanticsNode> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) } +
            ((view as? RootForTest)?.run { measureAndLayoutForTest(); semanticsOwner.rootSemanticsNode.withDescendants() }).orEmpty()
        else -> emptyList()
    }

    /** A finger dragged up or down [root]'s window from [fromY] to [toY], as a swipe. */
    private fun drag(root: View, fromY: Float, toY: Float) {
        val start = SystemClock.uptimeMillis()
        root.rootView.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 300f, fromY, 0))
        for (step in 1..20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root.rootView.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 300f, fromY + (toY - fromY) * step / 20, 0))
        }
        root.rootView.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 300f, toY, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A finger down at [x], [y] of [root]'s window, held for [held] to look at, then up. */
    private fun press(root: View, x: Float, y: Float, held: () -> Unit) {
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        held()
        root.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private companion object {
        val ANSWERS = mapOf(
            "/api/v3/configs/initial" to """{"configs":{"features":{"superkasko_enable":true}}}""",
            "/countries" to """{"ourCountries":[{"name":"Russia","phoneCode":"7"}],
                "countries":[{"name":"Belarus","phoneCode":"375"},{"name":"Armenia","phoneCode":"374"}]}""",
            "/auth/sms" to """{"step":"sms","signup_id_route":"r-1"}""",
            "/signup/step" to """{"step":"done","token":"user-1"}""",
            "/api/v3/user/profile" to MainScreenRule.PROFILE,
            "/api/v3/configs" to """{"configs":{"features":{"superkasko_enable":true}}}""",
            "/api/v2/user/payment-methods" to """{"account_id":"a1","amount_to_charge":null,"payment_methods":[
                {"payment_method_id":"card1","type":"card","is_available":true,"title":"4242","icon":"","is_priority":true}],
                "loyalty_settings":{},"promocode":null,"syrovel_loyalty":null,"loyalty_program":"none"}""",
            "/bonus/packs" to """[{"id":"p1","price":90000,"bonusAmount":100000,"divider":100,"currency":"₽"},
                {"id":"p2","price":180000,"bonusAmount":210000,"divider":100,"currency":"₽"}]""",
            "/api/v1/penalties" to """{"total_amount":50000,"can_be_payed":true,"penalties":[{"penalty_id":"p1",
                "offence_date":"2026-11-20T10:15:00Z","offence":"Speeding","amount":50000,"commission":0,"total_amount":50000,
                "can_be_payed":true,"can_be_disputed":true,"order":{"car":{"model":"Kia Rio","number":"A123BC77","img_side":""}},
                "status":{"state":"active","name":"Not paid"},"resolution_docs_link":[]}]}""",
            "/auth/code" to """{"session_id":"sess-1","step":"DONE","user_id":"u-3"}""",
        )
    }
}
