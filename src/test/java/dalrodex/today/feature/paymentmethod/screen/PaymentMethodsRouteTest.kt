package dalrodex.today.feature.paymentmethod.screen

import android.webkit.WebView
import dalrodex.today.MainActivity
import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment
import dalrodex.today.laidOutTexts
import dalrodex.today.splash.SplashActivity
import dalrodex.today.sheets.tapText
import dalrodex.today.sheets.tap
import dalrodex.today.sheets.taggedNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import spay.sdk.SPaySdkApp
import ui.snackbar.SnackbarMessage

/**
 * The payment methods screen as the app opens it (the `paymentMethods` link through MainActivity, the app's own
 * graph, the server on this machine through the debug settings): the user's cards, a new priority card, a card
 * deleted, a card added through the bank's page, and paying with the payment SDK once it is ready.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsRouteTest {
    @get:Rule val main = MainScreenRule()
    private val requests = main.requests
    @Volatile private var priorityId = "card1"
    @Volatile private var deletedId: String? = null

    /**
     * Starts the main screen of a signed-in user and follows the payment methods link (or does [open]);
     * [listed]: waits until the screen shows the cards.
     */
    private fun paymentMethods(
        listed: Boolean = true,
        open: (MainActivity) -> Unit = { it.deeplinkRouter.handleDeeplink(it, "carshare://paymentMethods") },
    ): MainActivity {
        val activity = main.start { path, body ->
            when (path) {
                "/api/v2/user/payment-methods" -> if (main.statuses[path] == null) methods() else """{"code":${main.statuses[path]},"text":"No card"}"""
                "/api/v2/user/payment-methods/priority" -> if (main.statuses[path] != null) """{"code":400,"text":"The card is blocked"}""" else "{}".also {
                    priorityId = Regex("\"payment_method_id\":\"(\\w+)\"").find(body)!!.groupValues[1]
                }
                "/card" -> if ("deep_link" in body) """{"sberpay":{"sbolBankInvoiceId":"inv-1","orderNumber":"order-1"}}"""
                    else """{"formUrl":"https://bank.example/card/form.html"}"""
                "/api/v3/configs/initial", "/api/v3/configs" -> """{"configs":{"features":{"sber_pay":true}}}"""
                "/cards/card1" -> if (main.statuses[path] != null) """{"code":400,"text":"The card can't be removed"}""" else { deletedId = "card1"; null }
                else -> null
            }
        }
        open(activity)
        if (listed) awaitUntil { main.texts<PaymentMethodsFragment>().containsAll(CARDS) }
        return activity
    }

    private fun methods() = """{"account_id":"a1","amount_to_charge":null,"payment_methods":[${listOf(
        """{"payment_method_id":"card1","type":"card","is_available":true,"title":"Visa 4242","icon":"https://img/visa","is_priority":${priorityId == "card1"}}""",
        """{"payment_method_id":"card2","type":"card","is_available":true,"title":"Mir 1111","icon":"https://img/mir","is_priority":${priorityId == "card2"}}""",
        ).filter { "\"$deletedId\"" !in it }.joinToString(",")}],
        "loyalty_settings":{},"promocode":null,"syrovel_loyalty":null,"loyalty_program":"none"}"""

    /** How often the server was asked for the list of payment methods. */
    private fun listings() = requests.count { it.substringBefore('?') == "GET /api/v2/user/payment-methods" }

    @Test
    fun theLinkListsTheCardsAndTheScreenSetsThePriorityCardAndDeletesACard() {
        paymentMethods()
        val root = main.root<PaymentMethodsFragment>()!!
        assertTrue(laidOutTexts(root).containsAll(listOf("Payment methods", "Add a card")))
        assertTrue(requests.toString(), listings() > 0)

        // the second card's radio button makes it the priority one
        tapTagged(root, "PaymentMethodTestTags.CardAction", 1)
        awaitUntil { priorityId == "card2" }
        assertTrue(requests.toString(), requests.any { it == """PATCH /api/v2/user/payment-methods/priority {"payment_method_id":"card2","type":"card"}""" })

        // "Change" turns the list into the delete list; a card's delete asks first, and "Delete" sends it
        tapText(root, "Change")
        awaitUntil { laidOutTexts(root).contains("Done") }
        tapTagged(root, "PaymentMethodTestTags.CardAction", 0)
        awaitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { "Delete the card?" in laidOutTexts(it) } == true }
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Delete")
        awaitUntil { "DELETE /cards/card1" in requests }
        assertTrue(requests.toString(), "DELETE /cards/card1" in requests)
        // the list, asked for again, no longer shows the deleted card
        awaitUntil { "Visa 4242" !in laidOutTexts(root) }
        assertTrue(laidOutTexts(root).toString(), "Visa 4242" !in laidOutTexts(root) && "Mir 1111" in laidOutTexts(root))
    }

    @Test
    fun aCardIsBoundOnTheBanksPageWhoseFinishPageTellsTheResult() {
        paymentMethods()

        // a failed binding shows the bank's words (underscores are spaces); "Try again" goes back past the bank page
        var result = bankPage("https://bank.example/card/finish_fail.html?title=Card_declined&message=Try_another_card")
        assertTrue(laidOutTexts(result).toString(), laidOutTexts(result).containsAll(listOf("Card declined", "Try another card", "Try again")))
        tapText(result, "Try again")
        awaitUntil { main.shown<PaymentMethodsFragment>() != null }
        assertTrue(main.shown<PaymentMethodsFragment>() != null)

        // a bound card: the success screen, and the list (waiting behind it) is asked for again
        val listed = listings()
        result = bankPage("https://bank.example/card/finish.html?title=Card_added")
        assertTrue(laidOutTexts(result).toString(), laidOutTexts(result).containsAll(listOf("The card is added", "Continue")))
        awaitUntil { listings() > listed }
        assertTrue(requests.toString(), listings() > listed)
        tapText(result, "Continue")
        awaitUntil { main.shown<PaymentMethodsFragment>() != null }
        assertTrue(main.shown<PaymentMethodsFragment>() != null)
    }

    @Test
    fun theCarPreviewsPaymentChoiceOpensTheSheetWithTheMethodsForTheCarsTariff() {
        // as the car preview's payment row calls MainActivity
        paymentMethods(listed = false) { it.navigateToPaymentMethodsBottomSheet("car-1", null, TariffTypeForPayment.MINUTE) }
        awaitUntil { main.texts<ChoosePaymentMethodBottomSheet>().containsAll(CARDS) }
        assertTrue(main.texts<ChoosePaymentMethodBottomSheet>().containsAll(CARDS))
        assertEquals("GET /api/v2/user/payment-methods?source=CAR_PREVIEW&tariff_mode=TARIFF",
            requests.last { it.substringBefore('?') == "GET /api/v2/user/payment-methods" })
    }

    /**
     * The payment SDK's row (the server's config offers it): absent while the SDK is not ready, as it starts; once a
     * test sets it ready, paying there goes to the SDK, whose unpaid answer the snack bar tells and whose paid one
     * the app sends to the server.
     */
    @Test
    fun theSdkRowShowsOnceTheSdkIsReadyAndPaysThroughIt() {
        val open: (MainActivity) -> Unit = { it.navigateToPaymentMethodsBottomSheet("car-1", null, TariffTypeForPayment.MINUTE) }
        val activity = paymentMethods(listed = false, open)
        val sdk = activity.getString(dalrodex.today.R.string.sPay)
        awaitUntil { main.texts<ChoosePaymentMethodBottomSheet>().containsAll(CARDS) }
        assertTrue(sdk !in main.texts<ChoosePaymentMethodBottomSheet>())

        SPaySdkApp.instance.setForTest(ready = true)
        main.shown<ChoosePaymentMethodBottomSheet>()!!.dismiss()
        awaitUntil { main.shown<ChoosePaymentMethodBottomSheet>() == null }
        open(activity)
        awaitUntil { sdk in main.texts<ChoosePaymentMethodBottomSheet>() }
        tapText(main.root<ChoosePaymentMethodBottomSheet>()!!, sdk)
        val host = activity.snackbarController.hostState
        awaitUntil { host.currentSnackbarData != null }
        assertEquals("The payment was declined", (host.currentSnackbarData!!.visuals as SnackbarMessage).message)
        assertTrue(requests.toString(), """POST /card {"deep_link":"app://fleet.example/mainMap"}""" in requests)

        SPaySdkApp.instance.setForTest(ready = true, paid = true)
        tapText(main.root<ChoosePaymentMethodBottomSheet>()!!, sdk)
        val paid = """POST /api/v2/user/payment-methods/sberpay?session_id=session-1 {"payload":"order-1"}"""
        awaitUntil { paid in requests }
        assertTrue(requests.toString(), paid in requests)
    }

    @After
    fun sdkAsItStarts() = SPaySdkApp.instance.setForTest(ready = false)

    /** A priority change the server refuses: its reason on the snack bar, and the screen closes. */
    @Test
    fun aRefusedPriorityChangeShowsTheServersReason() {
        main.statuses["/api/v2/user/payment-methods/priority"] = 400
        val activity = paymentMethods()
        tapTagged(main.root<PaymentMethodsFragment>()!!, "PaymentMethodTestTags.CardAction", 1)

        val host = activity.snackbarController.hostState
        awaitUntil { host.currentSnackbarData != null }
        assertEquals("The card is blocked", (host.currentSnackbarData!!.visuals as SnackbarMessage).message)
        awaitUntil { main.root<PaymentMethodsFragment>() == null }
        assertEquals(null, main.root<PaymentMethodsFragment>())
    }

    /** A card deletion the server refuses shows the server's reason on the snack bar. */
    @Test
    fun aRefusedCardDeletionShowsTheServersReason() {
        main.statuses["/cards/card1"] = 400
        val activity = paymentMethods()
        val root = main.root<PaymentMethodsFragment>()!!
        tapText(root, "Change")
        awaitUntil { laidOutTexts(root).contains("Done") }
        tapTagged(root, "PaymentMethodTestTags.CardAction", 0)
        awaitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { "Delete the card?" in laidOutTexts(it) } == true }
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Delete")

        val host = activity.snackbarController.hostState
        awaitUntil { host.currentSnackbarData != null }
        assertEquals("The card can't be removed", (host.currentSnackbarData?.visuals as? SnackbarMessage)?.message)
    }

    @Test
    fun aUserWithoutABoundCardIsSentBackToTheStart() {
        // the server refuses the list with 406: the screen closes and the app starts again at the splash
        main.statuses["/api/v2/user/payment-methods"] = 406
        val activity = paymentMethods(listed = false)
        awaitUntil { main.texts<PaymentMethodsFragment>(); activity.isFinishing }
        assertTrue(activity.isFinishing)
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), SplashActivity::class.java.name in started)
    }

    /** Adds a card: the server's form opens in the bank page, which then reaches [finishUrl]; the result screen's view. */
    private fun bankPage(finishUrl: String): android.view.View {
        awaitUntil { "Add a card" in main.texts<PaymentMethodsFragment>() }
        tapText(main.root<PaymentMethodsFragment>()!!, "Add a card")
        awaitUntil { main.root<AcquiringFragment>()?.let { laidOutTexts(it); webView(it) } != null }
        val web = webView(main.root<AcquiringFragment>()!!)!!
        assertEquals("https://bank.example/card/form.html", shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient.onPageStarted(web, finishUrl, null)
        awaitUntil { main.texts<AddCardResultFragment>().size > 1 }
        return main.root<AddCardResultFragment>()!!
    }

    private fun webView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** Taps the [index]th compose node tagged [tag] under [root], as a user's tap does (the node's click action). */
    private fun tapTagged(root: android.view.View, tag: String, index: Int) {
        laidOutTexts(root)
        tap(taggedNodes(root, tag)[index])
    }

    private companion object {
        val CARDS = listOf("Visa 4242", "Mir 1111")
    }
}
