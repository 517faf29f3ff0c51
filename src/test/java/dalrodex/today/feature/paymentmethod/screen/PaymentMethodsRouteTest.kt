package dalrodex.today.feature.paymentmethod.screen

import android.Manifest
import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.config.DebugSettingsRepositoryImpl
import com.sun.net.httpserver.HttpServer
import dalrodex.today.MainActivity
import dalrodex.today.splash.SplashActivity
import dalrodex.today.awaitUntil
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import java.net.InetSocketAddress
import java.util.Collections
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
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.semantics.getOrNull
import session.SessionIdManager

/**
 * The payment methods screen as the app opens it (the `paymentMethods` link through MainActivity, the app's own
 * graph, the server on this machine through the debug settings): the user's cards, a new priority card, a card
 * deleted, and a card added through the bank's page.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsRouteTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    @Volatile private var priorityId = "card1"
    @Volatile private var methodsStatus = 200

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

    /** Starts the main screen of a signed-in user and follows the payment methods link ([listed]: until the cards show). */
    private fun paymentMethods(listed: Boolean = true) = RuntimeEnvironment.getApplication().let { app ->
        server.createContext("/") { exchange ->
            Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
            val body = exchange.requestBody.readBytes().decodeToString()
            val path = exchange.requestURI.path
            requests += "${exchange.requestMethod} $path $body".trim()
            val answer = when (path) {
                "/api/v2/user/payment-methods" -> if (methodsStatus == 200) methods() else """{"code":$methodsStatus,"text":"No card"}"""
                "/api/v2/user/payment-methods/priority" -> "{}".also {
                    priorityId = Regex("\"payment_method_id\":\"(\\w+)\"").find(body)!!.groupValues[1]
                }
                "/card" -> """{"formUrl":"https://bank.example/card/form.html"}"""
                else -> "{}"
            }.toByteArray()
            val status = if (path == "/api/v2/user/payment-methods") methodsStatus else 200
            exchange.sendResponseHeaders(status, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        app.writePreferences("debug_settings") { DebugSettingsRepositoryImpl(it).saveEndpoints(url, url) }
        app.writePreferences("session") { SessionIdManager(it).saveSessionId("session-1") }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.deeplinkRouter.handleDeeplink(main, "carshare://paymentMethods")
        if (listed) awaitUntil { main.shown<PaymentMethodsFragment>()?.view?.let { shown(it).containsAll(CARDS) } == true }
        controller
    }

    private fun methods() = """{"account_id":"a1","amount_to_charge":null,"payment_methods":[
        {"payment_method_id":"card1","type":"card","is_available":true,"title":"Visa 4242","icon":"https://img/visa","is_priority":${priorityId == "card1"}},
        {"payment_method_id":"card2","type":"card","is_available":true,"title":"Mir 1111","icon":"https://img/mir","is_priority":${priorityId == "card2"}}],
        "loyalty_settings":{},"promocode":null,"syrovel_loyalty":null,"loyalty_program":"none"}"""

    /**
     * The texts the compose content under [view] shows once laid out, as Compose's test rule lays it out while it
     * waits: under Robolectric nothing draws, so a screen that comes after the first layout is never measured.
     */
    private fun shown(view: android.view.View): List<String> {
        fun layOut(view: android.view.View) {
            if (view is androidx.compose.ui.node.RootForTest) view.measureAndLayoutForTest()
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
        }
        layOut(view.rootView)
        return shownTexts(view)
    }

    private inline fun <reified T : Fragment> MainActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed } }

    @Test
    fun theLinkListsTheCardsAndTheScreenSetsThePriorityCardAndDeletesACard() {
        val controller = paymentMethods()
        val main = controller.get()
        val root = main.shown<PaymentMethodsFragment>()!!.requireView()
        assertTrue(shown(root).containsAll(listOf("Payment methods", "Add a card")))
        assertTrue(requests.toString(), "GET /api/v2/user/payment-methods" in requests)

        // the second card's radio button makes it the priority one
        tapTagged(root, "PaymentMethodTestTags.CardAction", 1)
        awaitUntil { priorityId == "card2" }
        assertTrue(requests.toString(), requests.any { it == """PATCH /api/v2/user/payment-methods/priority {"payment_method_id":"card2","type":"card"}""" })

        // "Change" turns the list into the delete list; a card's delete asks first, and "Delete" sends it
        tapText(root, "Change")
        awaitUntil { shown(root).contains("Done") }
        tapTagged(root, "PaymentMethodTestTags.CardAction", 0)
        awaitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { "Delete the card?" in shown(it) } == true }
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Delete")
        awaitUntil { "DELETE /cards/card1" in requests }
        assertTrue(requests.toString(), "DELETE /cards/card1" in requests)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCardIsBoundOnTheBanksPageWhoseFinishPageTellsTheResult() {
        val controller = paymentMethods()
        val main = controller.get()

        // a failed binding shows the bank's words (underscores are spaces); "Try again" goes back past the bank page
        var result = bankPage(main, "https://bank.example/card/finish_fail.html?title=Card_declined&message=Try_another_card")
        assertTrue(shown(result).toString(), shown(result).containsAll(listOf("Card declined", "Try another card", "Try again")))
        tapText(result, "Try again")
        awaitUntil { main.shown<PaymentMethodsFragment>() != null }
        assertTrue(main.shown<PaymentMethodsFragment>() != null)

        // a bound card: the success screen, and the list (waiting behind it) is asked for again
        val listed = requests.count { it == "GET /api/v2/user/payment-methods" }
        result = bankPage(main, "https://bank.example/card/finish.html?title=Card_added")
        assertTrue(shown(result).toString(), shown(result).containsAll(listOf("The card is added", "Continue")))
        awaitUntil { requests.count { it == "GET /api/v2/user/payment-methods" } > listed }
        assertTrue(requests.toString(), requests.count { it == "GET /api/v2/user/payment-methods" } > listed)
        tapText(result, "Continue")
        awaitUntil { main.shown<PaymentMethodsFragment>() != null }
        assertTrue(main.shown<PaymentMethodsFragment>() != null)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aUserWithoutABoundCardIsSentBackToTheStart() {
        // the server refuses the list with 406: the screen closes and the app starts again at the splash
        methodsStatus = 406
        val controller = paymentMethods(listed = false)
        val main = controller.get()
        awaitUntil { main.shown<PaymentMethodsFragment>()?.view?.let { shown(it) }; main.isFinishing }
        assertTrue(main.isFinishing)
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), SplashActivity::class.java.name in started)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Adds a card: the server's form opens in the bank page, which then reaches [finishUrl]; the result screen's view. */
    private fun bankPage(main: MainActivity, finishUrl: String): android.view.View {
        awaitUntil { main.shown<PaymentMethodsFragment>()?.view?.let { "Add a card" in shown(it) } == true }
        tapText(main.shown<PaymentMethodsFragment>()!!.requireView(), "Add a card")
        awaitUntil { main.shown<AcquiringFragment>()?.view?.let { shown(it); webView(it) } != null }
        val web = webView(main.shown<AcquiringFragment>()!!.requireView())!!
        assertEquals("https://bank.example/card/form.html", shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient.onPageStarted(web, finishUrl, null)
        awaitUntil { main.shown<AddCardResultFragment>()?.view?.let { shown(it).size > 1 } == true }
        return main.shown<AddCardResultFragment>()!!.requireView()
    }

    private fun webView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** Taps the [index]th compose node tagged [tag] under [root], as a user's tap does (the node's click action). */
    private fun tapTagged(root: android.view.View, tag: String, index: Int) {
        shown(root)
        fun roots(view: android.view.View): List<androidx.compose.ui.node.RootForTest> = when (view) {
            is androidx.compose.ui.node.RootForTest -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        val nodes = roots(root).flatMap { it.semanticsOwner.unmergedRootSemanticsNode.let { n -> listOf(n) + n.descendants() } }
            .filter { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.TestTag) == tag }
        nodes[index].config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    }

    private fun androidx.compose.ui.semantics.SemanticsNode.descendants(): List<androidx.compose.ui.semantics.SemanticsNode> =
        children.flatMap { listOf(it) + it.descendants() }

    private companion object {
        val CARDS = listOf("Visa 4242", "Mir 1111")
    }
}
