/*
 * Runs the favourite places flow from the main menu into FavoriteLocationsActivity against a fake
 * server. Answers come from a path table plus overrides set in each test. The first test adds a
 * place through the address sheet, the map screen and the reverse lookup, then checks the exact
 * POST body. The second makes the single place's update path answer 400, then checks the error and
 * a resend. Every wait polls the UI, since answers and views arrive asynchronously.
 */
package dalrodex.today.feature.favoritelocations

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.activities.map.MapFragment
import dalrodex.today.awaitUntil
import dalrodex.today.favoritelocations.presentation.FavoriteLocationsActivity
import dalrodex.today.favoritelocations.presentation.map.FavoriteLocationMapFragment
import dalrodex.today.sheets.isEnabled
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import dalrodex.today.sheets.typeText
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Zoom

/**
 * J19: the main menu's favourite places, on the app's graph with the server on this machine (chosen in the debug
 * settings): the saved places show, and a new one is added: its address is picked from the address sheet, looked up
 * at the map's point, named and saved.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteLocationsTest {
    @get:Rule val main = MainScreenRule()
    /**
     * Starts with Home only. The server callback appends to this list and joins it into each list
     * answer, so the list shown follows what was posted.
     */
    private val saved = CopyOnWriteArrayList(listOf("""{"id":"1","title":"Home","description_text":"Arbat 10, Moscow","is_editable":true}"""))

    /**
     * Flattens a view tree depth first, the view itself before each child's subtree. A view that
     * is not a group yields only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())

    @Test
    fun theSavedPlacesFromTheServerShowAndANewPlaceIsSaved() {
        val menu = main.start { path, body ->
            if (path == "/api/v2/favorite_locations" && body.isNotEmpty()) {
                saved += """{"id":"2","title":"Work","description_text":"Tverskaya 1, Moscow","is_editable":true}"""
            }
            // Every request on this path, read or save, gets the list built from the current
            // entries in saved.
            if (path == "/api/v2/favorite_locations") """{"title":"Favourite places","description":"Rides to them are cheaper",
                "note":"One change a month","locations":[${saved.joinToString(",")}],"add_button":{"title":"Add a place","description":null}}"""
            else ANSWERS[path]
        }
        // The menu entry appears only after the start completes, so the test waits for it and for
        // the map.
        awaitUntil { main.shown<MapFragment>() != null && "Favourite places" in shownTexts(menu.window.decorView) }
        tapText(menu.window.decorView, "Favourite places")
        val next = shadowOf(menu).nextStartedActivity
        assertEquals(FavoriteLocationsActivity::class.java.name, next?.component?.className)
        // Robolectric records the started intent but does not launch it, so the activity is built
        // from that intent and taken through setup by hand.
        val screen = Robolectric.buildActivity(FavoriteLocationsActivity::class.java, next).setup()
        val activity = screen.get()
        val root = activity.window.decorView
        awaitUntil { shownTexts(root).containsAll(listOf("Favourite places", "Home", "Arbat 10, Moscow", "Add a place")) }
        assertTrue(shownTexts(root).containsAll(listOf("Favourite places", "Home", "Arbat 10, Moscow", "Add a place")))

        // a new place: its form, then its address: the remembered "Office" is picked on the address sheet
        tapText(root, "Add a place")
        awaitUntil { activity.getString(R.string.favorite_location_address_hint) in shownTexts(root) }
        tapText(root, activity.getString(R.string.favorite_location_address_hint))
        // Finds the address dialog by its tag each time it is called, then the row whose text is
        // "Office", taken from the history answer.
        fun row(): View? = (activity.supportFragmentManager.findFragmentByTag("ChooseFavoriteLocationAddressFragment") as? DialogFragment)
            ?.view?.let { view -> views(view).firstOrNull { it is TextView && it.text.toString() == "Office" } }
        awaitUntil { row() != null }
        // The text view itself may not take clicks, so the walk climbs its parents to the first
        // one with a click listener and clicks that.
        generateSequence(row()!!) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        // the map opens at the address's point; the user moves it to a point, which is looked up; Done hands it back
        fun mapScreen() = activity.supportFragmentManager.fragments.filterIsInstance<FavoriteLocationMapFragment>().firstOrNull()
        var map: ru.alneria.sdk.map.Map? = null
        // The MapView is the first child of the map container. getMapAsync hands the map to map,
        // and the wait repeats until that callback has run.
        awaitUntil { (mapScreen()?.view?.findViewById<ViewGroup>(R.id.map)?.getChildAt(0) as? MapView)?.getMapAsync { map = it }; map != null }
        // 1.5 s of looper time lets the camera settle on Office's point, 55.7 and 37.5, from the
        // history answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(GeoPoint(55.7, 37.5), map!!.camera.position.point)
        // Moving to 55.765, 37.605 brings a reverse lookup for that point. The fake server answers
        // every point with "Tverskaya 1", which the field then shows.
        map!!.camera.move(CameraPosition(GeoPoint(55.765, 37.605), Zoom(15f)))
        fun field(): TextView? = mapScreen()?.view?.findViewById(R.id.addressFieldEt)
        awaitUntil { field()?.text?.toString() == "Tverskaya 1" }
        // The message lists every request made, so a missing lookup shows what was asked instead.
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("GET /geo/reverse?lat=55.765&lon=37.605") })
        // Done hands the looked-up address back to the new place's form.
        activity.supportFragmentManager.fragments.filterIsInstance<FavoriteLocationMapFragment>().first()
            .requireView().requireViewById<View>(R.id.done).performClick()
        val hint = activity.getString(R.string.favorite_location_address_hint)
        // Waits until the address hint is gone, meaning the address is filled in, and until the
        // name field takes "Work". runCatching turns a missing field into false.
        awaitUntil { hint !in shownTexts(root) && runCatching { typeText(root, "Work") }.getOrDefault(false) }
        val save = activity.getString(R.string.favorite_location_save)
        // Save is tapped only once it is enabled, after both address and name are in.
        awaitUntil { isEnabled(root, save) }
        tapText(root, save)

        awaitUntil { shownTexts(root).containsAll(listOf("Home", "Work", "Tverskaya 1, Moscow")) }
        // GeoJSON puts longitude first, so the moved point 55.765, 37.605 is sent as
        // [37.605,55.765]. The properties are the reverse lookup answer's fields.
        assertEquals(
            """POST /api/v2/favorite_locations {"name":"Work","geo_json":{"type":"Feature","geometry":{"type":"Point",""" +
                """"coordinates":[37.605,55.765]},"properties":{"address":"Tverskaya st, 1","city":"Moscow","country":"Russia",""" +
                """"region":"Moscow","name":"Tverskaya 1"}}}""",
            main.requests.single { it.startsWith("POST /api/v2/favorite_locations") },
        )
        assertTrue(shownTexts(root).containsAll(listOf("Home", "Work", "Tverskaya 1, Moscow")))
        // Takes the activity through pause, stop and destroy so it does not outlive the test.
        screen.pause().stop().destroy()
    }

    /** A change of a saved place that the server refuses shows the error on the place's form, and Save can send it again. */
    @Test
    fun aChangeTheServerRefusesShowsTheError() {
        // The update path answers 400, with the refusal body given in the callback below.
        main.statuses["/api/v2/favorite_locations/1"] = 400
        // Home carries its geo_json, so its form opens with an address. A rename alone is then
        // enough to enable Save.
        val home = """{"id":"1","title":"Home","description_text":"Arbat 10, Moscow","is_editable":true,"geo_json":{"type":"Feature",
            "geometry":{"type":"Point","coordinates":[37.59,55.75]},"properties":{"address":"Arbat 10","city":"Moscow",
            "country":"Russia","region":"Moscow","name":"Arbat 10"}}}"""
        val menu = main.start { path, _ ->
            when (path) {
                "/api/v2/favorite_locations" -> """{"title":"Favourite places","description":"Rides to them are cheaper",
                    "note":"One change a month","locations":[$home],"add_button":{"title":"Add a place","description":null}}"""
                "/api/v2/favorite_locations/1" -> """{"code":400,"text":"Not now"}"""
                else -> ANSWERS[path]
            }
        }
        awaitUntil { main.shown<MapFragment>() != null && "Favourite places" in shownTexts(menu.window.decorView) }
        tapText(menu.window.decorView, "Favourite places")
        val screen = Robolectric.buildActivity(FavoriteLocationsActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
        val activity = screen.get()
        val root = activity.window.decorView
        awaitUntil { "Home" in shownTexts(root) }
        tapText(root, "Home")
        val save = activity.getString(R.string.favorite_location_save)
        // Renames the place to "Home 2", which the PUT body is later checked for.
        awaitUntil { runCatching { typeText(root, "Home 2") }.getOrDefault(false) && isEnabled(root, save) }
        tapText(root, save)

        // The snack bar's title and message, both expected after the refusal.
        val error = listOf(activity.getString(R.string.snack_bar_something_happened_title), activity.getString(R.string.snack_bar_try_later_message))
        // the form's loader spins while the change is sent: the looper runs a bounded number of tasks a step (idleFor did
        // not return), as in ReputationRouteTest
        val looper = shadowOf(Looper.getMainLooper())
        // Each poll runs up to 100 queued tasks and stops early once the queue is empty.
        val step = { repeat(100) { if (!looper.isIdle) looper.runOneTask() } }
        awaitUntil(idle = step) { shownTexts(root).containsAll(error) }
        // Snapshot taken now and asserted later, after the activity is destroyed.
        val shown = shownTexts(root)
        // the form is released after the refusal: Save takes a second tap, which sends the change again
        val enabled = runCatching { isEnabled(root, save) }.getOrDefault(false)
        if (enabled) tapText(root, save)
        fun puts() = main.requests.count { it.startsWith("PUT /api/v2/favorite_locations/1") }
        // If Save stayed disabled, the wait ends at once and the assertion below fails with its
        // message. Otherwise it waits for the second PUT.
        awaitUntil(idle = step) { !enabled || puts() == 2 }
        // The activity is destroyed before the asserts, so it is released even when one of them
        // fails.
        screen.pause().stop().destroy()
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("PUT /api/v2/favorite_locations/1") && "Home 2" in it })
        assertTrue(shown.toString(), shown.containsAll(error))
        assertTrue("Save stays disabled once the error shows", enabled)
        // Two PUTs: one from the first tap and one from the tap after the refusal.
        assertEquals(main.requests.toString(), 2, puts())
    }

    private companion object {
        // the list of places (not the one place's form) while the config allows many places
        const val FEATURES = """{"configs":{"features":{"many_favorite_addresses":true}}}"""
        /**
         * Answers shared by both tests: the configs, the profile, the address history that
         * supplies "Office" at 55.7, 37.5, and a reverse lookup that returns the same address for
         * any point.
         */
        val ANSWERS = mapOf(
            "/api/v3/configs/initial" to FEATURES,
            "/api/v3/configs" to FEATURES,
            "/api/v3/user/profile" to MainScreenRule.PROFILE,
            "/fix-tariff/history" to """{"history":[{"country":"Russia","city":"Moscow","address":"Lenina 5","region":"Moscow",
                "name":"Office","lat":55.7,"lon":37.5}],"favorite_locations":[]}""",
            "/geo/reverse" to """{"name":"Tverskaya 1","address":"Tverskaya st, 1","city":"Moscow","region":"Moscow","country":"Russia"}""",
        )
    }
}
