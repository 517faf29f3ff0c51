package dalrodex.today.feature.filters

import android.view.View
import dalrodex.today.MainActivity
import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import dalrodex.today.laidOutTexts
import dalrodex.today.sheets.isEnabled
import dalrodex.today.sheets.tapText
import dalrodex.today.writePreferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import userid.UserIdRepositoryImpl

/**
 * J13: the "filters" link opens the map's filters sheet over the main screen; the quick filters come from the
 * config, the car classes from the categories call, and what is chosen goes into the map's car request.
 */
@RunWith(RobolectricTestRunner::class)
class FiltersTest {
    @get:Rule val main = MainScreenRule()

    private fun start(categories: String = CATEGORIES): MainActivity {
        writePreferences("user") { UserIdRepositoryImpl(it).save("user-1") }
        val activity = main.start { path, _ ->
            when (path) {
                "/api/v3/configs" -> CONFIG
                "/api/v3/cars/categories" -> categories
                "/api/v3/cars/points" -> "[]"
                else -> null
            }
        }
        awaitUntil { activity.findMapFragment() != null }
        return activity
    }

    private fun open(categories: String = CATEGORIES): Pair<MainActivity, View> {
        val activity = start(categories)
        activity.deeplinkRouter.handleDeeplink(activity, "carshare://filters")
        val root = activity.window.decorView
        awaitUntil { "Child seat" in laidOutTexts(root) && "Kia Rio" in laidOutTexts(root) }
        assertTrue(laidOutTexts(root).toString(), "Child seat" in laidOutTexts(root) && "Kia Rio" in laidOutTexts(root))
        return activity to root
    }

    private fun carRequests() = main.requests.filter { it.startsWith("POST /api/v3/cars/points") }

    @Test
    fun withNoModelChosenTheMapAsksForTheModelsOfTheCategoriesNearItsCentre() {
        start()

        awaitUntil { carRequests().isNotEmpty() }
        // Every model of every class, the disabled one too; no quick filter is switched on.
        val request = carRequests().first()
        assertTrue(request, "\"field\":\"model\",\"value\":[\"Kia Rio\",\"Skoda Rapid\",\"Lada Vesta\"]" in request)
        assertFalse(request, "child_seat" in request)
        // The categories are asked with all the config's quick filters, for the signed-in user.
        val categories = main.requests.first { it.startsWith("POST /api/v3/cars/categories") }
        assertTrue(categories, "\"cs_user_id\":\"user-1\"" in categories && "child_seat" in categories && "transponder" in categories)
    }

    @Test
    fun theChosenQuickFilterAndModelGoIntoTheMapsCarRequestAndTheButtonClosesTheSheet() {
        val (activity, root) = open()

        tapText(root, "Child seat")
        tapText(root, "Kia Rio")
        fun chosen(request: String) = "child_seat" in request && "\"value\":[\"Kia Rio\"]" in request
        awaitUntil { carRequests().any(::chosen) }
        // the request the choice made (a map refresh of the earlier state may still come after it)
        val request = carRequests().last(::chosen)
        assertTrue(request, "\"field\":\"child_seat\",\"value\":true" in request)
        assertTrue(request, "\"field\":\"model\",\"value\":[\"Kia Rio\"]" in request)
        // The categories are asked again for the chosen quick filter alone (the map asks with all), near the map's centre.
        fun categoriesAsked() = main.requests.any {
            it.startsWith("POST /api/v3/cars/categories") && "\"cs_user_id\":\"user-1\"" in it && "child_seat" in it &&
                "transponder" !in it
        }
        awaitUntil { categoriesAsked() }
        assertTrue(main.requests.toString(), categoriesAsked())

        // Only the chosen model's cars are counted.
        awaitUntil { "Show 3 cars" in laidOutTexts(root) }
        tapText(root, "Show 3 cars")
        awaitUntil { activity.supportFragmentManager.fragments.none { it is FiltersFragment } }
        assertNull(activity.supportFragmentManager.fragments.firstOrNull { it is FiltersFragment })
    }

    @Test
    fun selectingAWholeClassTakesItsEnabledModelsAndCountsTheirCars() {
        val (_, root) = open()

        tapText(root, "Select all")
        // Kia Rio (3) and Skoda Rapid (2); the disabled Lada Vesta (5) is left out.
        awaitUntil { "Show 5 cars" in laidOutTexts(root) }
        assertTrue(laidOutTexts(root).toString(), "Show 5 cars" in laidOutTexts(root))
        awaitUntil { carRequests().any { "\"value\":[\"Kia Rio\",\"Skoda Rapid\"]" in it } }
        // The map's own refresh may ask again with the applied filter meanwhile: the count's request is the class's.
        val request = carRequests().last { "\"value\":[\"Kia Rio\",\"Skoda Rapid\"]" in it }
        assertFalse(request, "Lada Vesta" in request)

        // The same button now clears the class, and the map asks again for the models of the categories.
        tapText(root, "Clear")
        awaitUntil { "Show 5 cars" !in laidOutTexts(root) && carRequests().lastOrNull()?.let { "Lada Vesta" in it } == true }
        assertTrue(carRequests().last(), "\"value\":[\"Kia Rio\",\"Skoda Rapid\",\"Lada Vesta\"]" in carRequests().last())
    }

    @Test
    fun aQuickFilterWithNoCarsDisablesTheButtonAndTheResetClearsTheChoice() {
        val (_, root) = open(categories = NO_CARS)

        tapText(root, "Child seat")
        awaitUntil { "No cars found" in laidOutTexts(root) }
        assertFalse(isEnabled(root, "No cars found"))

        tapText(root, "Reset")
        awaitUntil { "No cars found" !in laidOutTexts(root) && carRequests().lastOrNull()?.let { "child_seat" !in it } == true }
        assertFalse(laidOutTexts(root).toString(), "No cars found" in laidOutTexts(root))
        assertFalse(carRequests().last(), "child_seat" in carRequests().last())
    }

    private companion object {
        val CONFIG = """{"configs":{"features":{},"filters":{"state":[
            {"name":"Child seat","field":"child_seat","icon":"","description":"A seat for a child"},
            {"name":"Transponder","field":"transponder","icon":"","description":"Toll roads"}]}}}"""
        val CATEGORIES = """{"categories":[{"name":"Comfort","filters":[
            {"key":"Kia Rio","count":3,"image":""},
            {"key":"Skoda Rapid","count":2,"image":""},
            {"key":"Lada Vesta","count":5,"image":"","is_disabled":true}]}]}"""
        val NO_CARS = """{"categories":[{"name":"Comfort","filters":[{"key":"Kia Rio","count":0,"image":""}]}]}"""
    }
}
