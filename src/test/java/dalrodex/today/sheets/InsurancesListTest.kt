/*
 * Opens the insurances link on the main screen and reads the list sheet through its fragment tag,
 * its dialog's compose texts and its CatalogModel. The server handler answers the product list
 * with two items, or with an error body when a status is set for that path. The kasko action path
 * answers success. Because the handler reads the statuses map, setting or removing an entry
 * changes the next list answer. The tests tap Casco's switch, confirm through the child sheet's
 * first connect button, and check what was posted and which state the model ends in.
 */
package dalrodex.today.sheets

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dalrodex.today.MainScreenRule
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.feature.insurance.CatalogModel
import dalrodex.today.feature.insurance.InsurancesListFragment
import dalrodex.today.feature.insurance.InsurancesListState
import dalrodex.today.laidOutTexts
import model.InsuranceState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The "insurances" link while super CASCO is off, as the main screen opens it: the insurances list that a server on
 * this machine sends, and a confirmed switch sent to it.
 */
@RunWith(RobolectricTestRunner::class)
class InsurancesListTest {
    @get:Rule val main = MainScreenRule()

    /** Starts the main screen with the server's answers and opens the "insurances" link. */
    private fun openList() = main.start { path, _ ->
        when (path) {
            "/api/v3/configs/initial" -> """{"configs":{"features":{}}}"""
            // the insurance links come with the config
            "/api/v3/configs" -> """{"configs":{"features":{},"insurance":{"certificate":{"url":"https://ins.example/cert"},
                "landing":{"url":"https://ins.example/landing"},"rules":{"url":"https://ins.example/rules"}}}}"""
            "/user/insurances/products" -> if (main.statuses[path] != null) """{"code":500,"text":"Insurances are unavailable"}"""
                else """{"items":[
                {"insurance_id":"kasko","display_name":"Casco","description":"Covers damage to the car","state":"off",
                 "is_switch_enabled":true,"is_free":false,"cost":null},
                {"insurance_id":"life","display_name":"Life and health","description":null,"state":"free",
                 "is_switch_enabled":false,"is_free":true,"cost":null}]}"""
            "/insurances/kasko/action" -> """{"success":true}"""
            else -> null
        }
    }.also { activity ->
        awaitUntil { main.shown<MapFragment>() != null }
        // The link is handled only after the map shows, on the activity that start returned.
        activity.deeplinkRouter.handleDeeplink(activity, "carshare://insurances")
    }

    /**
     * This is null until the sheet is added under its tag; callers that use !! expect the sheet to
     * be shown by then.
     */
    private fun list() = main.activity.supportFragmentManager.findFragmentByTag("InsurancesListFragment") as? InsurancesListFragment

    /**
     * This gives an empty list, not null, when the sheet or its dialog is missing, so awaitUntil
     * conditions can run before the sheet appears.
     */
    private fun texts() = (list() as? DialogFragment)?.dialog?.window?.decorView?.let { laidOutTexts(it) }.orEmpty()

    @Test
    fun theInsurancesComeFromTheServerAndATurnedOnSwitchIsSent() {
        openList()
        awaitUntil { "Life and health" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Insurance", "Casco", "Life and health")))
        val model = ViewModelProvider(list()!!)[CatalogModel::class.java]
        // The rules URL comes from the insurance block of the config answer, not from the products
        // answer.
        assertEquals("https://ins.example/rules", (model.uiState.value as InsurancesListState.Content).ruleLink)

        // Casco's switch opens the on/off sheet, whose first button confirms it
        tapToggle(list()!!.dialog!!.window!!.decorView)
        fun confirm() = (list()!!.childFragmentManager.findFragmentByTag("ChangeInsuranceStateBottomSheetFragment") as? DialogFragment)
            ?.dialog?.window?.decorView?.let { taggedNodes(it, "InsuranceTestTags.ConnectButtonFirst").firstOrNull() }
        awaitUntil { confirm() != null }
        // nothing is sent before the switch is confirmed
        assertTrue(main.requests.none { it.startsWith("POST /insurances/") })
        tap(confirm()!!)
        // The first item is Casco, and its state goes from off to ON only after the confirmed
        // POST.
        awaitUntil { (model.uiState.value as InsurancesListState.Content).items.first().status == InsuranceState.ON }
        assertTrue(main.requests.toString(), """POST /insurances/kasko/action {"action":"on"}""" in main.requests)
    }

    /** A switch confirmed after the list loaded again (as its view does when made anew) and failed: the failed list stays. */
    @Test
    fun aSwitchConfirmedOverAListThatFailedToLoadAgainKeepsTheFailedList() {
        openList()
        awaitUntil { "Life and health" in texts() }
        val model = ViewModelProvider(list()!!)[CatalogModel::class.java]
        tapToggle(list()!!.dialog!!.window!!.decorView)
        fun confirm() = (list()!!.childFragmentManager.findFragmentByTag("ChangeInsuranceStateBottomSheetFragment") as? DialogFragment)
            ?.dialog?.window?.decorView?.let { taggedNodes(it, "InsuranceTestTags.ConnectButtonFirst").firstOrNull() }
        awaitUntil { confirm() != null }

        main.statuses["/user/insurances/products"] = 500
        // This reloads the list; with status 500 set, the reload ends in Error while the confirm
        // sheet is still open.
        model.onViewCreated()
        awaitUntil { model.uiState.value is InsurancesListState.Error }
        // an exception that escapes on the main thread would end the app: it is kept here instead
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // The handler is swapped in only around the tap and restored in finally, so code after
        // this test sees the handler it had before.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            tap(confirm()!!)
            awaitUntil { """POST /insurances/kasko/action {"action":"on"}""" in main.requests }
            awaitUntil { "Insurances are unavailable" in texts() }
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        // An empty list shows that no exception reached the thread while the confirmed switch met
        // the failed list.
        assertEquals(emptyList<Throwable>(), crashes)
        // The POST for the switch does not replace the Error state with a list.
        assertTrue(model.uiState.value.toString(), model.uiState.value is InsurancesListState.Error)
    }

    @Test
    fun aFailedListShowsTheServersTextAndReloads() {
        main.statuses["/user/insurances/products"] = 500
        // The reload label is read from resources, so the check matches whatever that string
        // resource holds.
        val reload = openList().getString(dalrodex.today.R.string.reload)
        awaitUntil { texts().containsAll(listOf("Insurances are unavailable", reload)) }
        assertTrue(texts().toString(), "Insurances are unavailable" in texts())

        // Removing the status makes the handler send the two items again, so tapping reload fills
        // the list.
        main.statuses.remove("/user/insurances/products")
        tapText(list()!!.dialog!!.window!!.decorView, reload)
        awaitUntil { "Life and health" in texts() }
        assertTrue(texts().toString(), "Life and health" in texts())
    }
}
