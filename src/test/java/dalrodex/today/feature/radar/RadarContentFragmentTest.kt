/*
 * Runs the radar sheet inside the full main screen under Robolectric, against a local server that
 * each test answers by request path. Results are checked through the sheet's texts, the recorded
 * request lines and the main activity's snack bar. Isochrone requests are answered from their own
 * body, so the area drawn on the radar map can be compared with the triangle built from the same
 * minutes. The radar pin is set by emitting a point into the app's coordinates store.
 */
package dalrodex.today.feature.radar

import android.os.Looper
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import coordinates.CoordinatesSink
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dalrodex.today.MainScreenRule
import dalrodex.today.R
import dalrodex.today.radar.RadarFragment
import dalrodex.today.awaitUntil
import dalrodex.today.sheets.tap
import dalrodex.today.sheets.tapText
import java.time.Duration
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.PolygonGeometry
import ru.alneria.sdk.map.GeometryMapObjectSource
import ui.snackbar.SnackbarMessage
import dalrodex.today.feature.filters.FiltersFragment
import dalrodex.today.laidOutTexts
import dalrodex.today.writePreferences
import userid.UserIdRepositoryImpl

/**
 * J16: the `radar` link opens the radar sheet over the map; its auto-booking info, search time and search time
 * info rows open their sheets in the sheet's own navigator, and the chosen search time goes into the radar's
 * switch-on request; the chosen walking time shows the server's reachable area on the radar's map.
 */
@RunWith(RobolectricTestRunner::class)
class RadarContentFragmentTest {
    @get:Rule val main = MainScreenRule()

    /**
     * Texts and root come from the radar's content fragment; root() throws if that fragment is not
     * shown.
     */
    private fun texts() = main.texts<RadarContentFragment>()
    private fun root() = main.root<RadarContentFragment>()!!

    /**
     * The isochrone path is answered from the request body, and every other path from answers,
     * which gives null for a path it lacks. The link is handled only once the map fragment exists.
     */
    private fun open(answers: Map<String, String> = emptyMap()) {
        val activity = main.start { path, body -> if (path == "/api/v3/radar/isochrone") isochrone(body) else answers[path] }
        awaitUntil { activity.findMapFragment() != null }
        activity.deeplinkRouter.handleDeeplink(activity, "carshare://radar")
        awaitUntil { "Switch the radar on" in texts() }
        assertTrue(texts().toString(), "Switch the radar on" in texts())
    }

    /** Waits until the sheet shows [text] and no longer [gone]. */
    private fun awaitSheet(text: String, gone: String) {
        // Requiring the old text gone as well as the new one shown tells a sheet that replaced the
        // previous one apart from both being on screen; the assertion repeats the check so that a
        // failure lists the texts.
        awaitUntil { text in texts() && gone !in texts() }
        assertTrue(texts().toString(), text in texts() && gone !in texts())
    }

    /** The radar sheet peeks as high as the screen, so it shows whole above the radar's map. */
    @Test
    fun theRadarSheetShowsWholeAboveTheMap() {
        open()
        val sheet = main.shown<RadarFragment>()!!.requireView().requireViewById<android.widget.FrameLayout>(R.id.frame1)
        val parent = sheet.parent as View
        // Each poll lays the texts out and asks the parent for a new layout. It passes once the
        // sheet has a height and its bottom meets the parent's bottom.
        awaitUntil { laidOutTexts(sheet); parent.requestLayout(); sheet.height > 0 && sheet.bottom == parent.height }
        assertEquals(parent.height, sheet.bottom)
    }

    @Test
    fun theSearchTimeRowSetsTheTimeThatTheSwitchOnSends() {
        open()
        tapText(root(), "Search time")
        awaitSheet("Done", "Switch the radar on")
        tapText(root(), "Tomorrow")
        awaitUntil { "10:00" in texts() }
        // a user's taps come a frame apart
        listOf("10:00", "45 min", "Done").forEach { tapText(root(), it); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        awaitSheet("Tomorrow, from 10:00, 45 min", "Done")

        switchOn()
        val sent = main.requests.single { it.startsWith("POST /api/v3/radar/enable") }
        val now = OffsetDateTime.now()
        // The expected start is tomorrow's date at 10:00 with today's offset, in epoch seconds: at
        // offset +03:00 that is 07:00 UTC of that day. The request body carries it as a quoted
        // string, next to the 45 minutes chosen.
        val start = now.toLocalDate().plusDays(1).atTime(10, 0).atOffset(now.offset).toEpochSecond()
        assertTrue(sent, "\"start_radar\":{\"start_unix_time\":\"$start\",\"stop_in_minutes\":45}" in sent)
        assertEquals("The radar is scheduled", shownSnack()?.title)
        assertTrue(shownSnack()?.message.orEmpty(), shownSnack()?.message.orEmpty().startsWith("Tomorrow from 10:00"))
    }

    @Test
    fun theSwitchOnsSnackBarIsNotShownAgainOnComingBackFromTheAutoBookingInfo() {
        open()
        switchOn()
        assertEquals("The radar is on", shownSnack()?.title)
        // The switch-on snack is dismissed here, so any snack seen after coming back was shown
        // anew.
        main.activity.snackbarController.hostState.currentSnackbarData!!.dismiss()
        // the auto-booking row's info opens its sheet in the radar's navigator, and goes back
        tapBeside("Auto-booking")
        awaitSheet("Got it", "Switch the radar off")
        assertTrue(texts().toString(), texts().any { it.startsWith("The radar books the first car") })
        tapText(root(), "Got it")
        awaitSheet("Switch the radar off", "Got it")
        // A second of idle time gives any snack shown on coming back the chance to appear before
        // the check that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(shownSnack()?.message, shownSnack())
    }

    /** A switch-on the server refuses shows the server's reason, and the radar stays off. */
    @Test
    fun aRefusedSwitchOnShowsTheServersReasonAndTheRadarStaysOff() {
        // The status alone makes the enable request fail; the body given with it carries the title
        // and text that the snack must show.
        main.statuses["/api/v3/radar/enable"] = 400
        open(mapOf("/api/v3/radar/enable" to """{"code":400,"title":"No radar here","text":"The radar does not work in this area"}"""))
        switchOn()
        assertEquals(SnackbarMessage.SnackbarType.ERROR, shownSnack()?.type)
        assertEquals("No radar here", shownSnack()?.title)
        assertEquals("The radar does not work in this area", shownSnack()?.message)
        assertTrue(texts().toString(), "Switch the radar on" in texts() && "Switch the radar off" !in texts())
    }

    /** A switch-off the server refuses shows the server's reason, and the radar stays on. */
    @Test
    fun aRefusedSwitchOffShowsTheServersReasonAndTheRadarStaysOn() {
        main.statuses["/api/v3/radar/disable"] = 400
        open(mapOf("/api/v3/radar/disable" to """{"code":400,"title":"Radar busy","text":"The radar cannot stop now"}"""))
        // Switch-on is not refused here, so the radar is on before switch-off is tried. Its snack
        // is dismissed and awaited gone, so the next snack seen is the refusal's.
        switchOn()
        main.activity.snackbarController.hostState.currentSnackbarData!!.dismiss()
        awaitUntil { "Switch the radar off" in texts() && shownSnack() == null }
        tapText(root(), "Switch the radar off")
        awaitUntil { shownSnack() != null }
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("POST /api/v3/radar/disable") })
        assertEquals(SnackbarMessage.SnackbarType.ERROR, shownSnack()?.type)
        assertEquals("Radar busy", shownSnack()?.title)
        assertEquals("The radar cannot stop now", shownSnack()?.message)
        assertTrue(texts().toString(), "Switch the radar off" in texts() && "Switch the radar on" !in texts())
    }

    /** Stands the radar pin at a point itself (these tests move no map) and switches the radar on. */
    private fun switchOn() {
        (graph.javaClass.getDeclaredMethod("coordinatesStore").apply { isAccessible = true }.invoke(graph) as CoordinatesSink)
            .emitCoordinates(geo.LatLng(55.75, 37.62))
        // The tap comes after the pin's point is emitted. The awaited snack is shown on success
        // and on refusal alike, so it marks that the server's answer was handled.
        tapText(root(), "Switch the radar on")
        awaitUntil { shownSnack() != null }
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("POST /api/v3/radar/enable") })
    }

    private fun shownSnack() = main.activity.snackbarController.hostState.currentSnackbarData?.visuals as SnackbarMessage?

    @Test
    fun theSearchTimeSheetsInfoOpensTheSearchTimeInfoAndGoesBack() {
        open()
        tapText(root(), "Search time")
        awaitSheet("Done", "Switch the radar on")
        // In the search time sheet the info icon follows the "Search time" text. Its sheet
        // replaces the picker, whose Done is then gone.
        tapBeside("Search time")
        awaitSheet("Got it", "Done")
        assertTrue(texts().toString(), texts().any { it.startsWith("The radar looks for a car from the chosen start") })
        tapText(root(), "Got it")
        awaitSheet("Done", "Got it")
    }

    @Test
    fun theFilterRowOpensTheFiltersWhoseChoiceTheSwitchOnSends() {
        writePreferences("user") { UserIdRepositoryImpl(it).save("user-1") }
        // These answers replace open()'s: the configs list one filter, the categories two models,
        // and there are no car points. The isochrone is still answered from the body.
        val activity = main.start { path, body ->
            when (path) {
                "/api/v3/configs" -> """{"configs":{"features":{},"filters":{"state":[
                    {"name":"Child seat","field":"child_seat","icon":"","description":"A seat for a child"}]}}}"""
                "/api/v3/cars/categories" -> """{"categories":[{"name":"Comfort","filters":[{"key":"Kia Rio","count":3,"image":""},
                    {"key":"Skoda Rapid","count":2,"image":""}]}]}"""
                "/api/v3/cars/points" -> "[]"
                "/api/v3/radar/isochrone" -> isochrone(body)
                else -> null
            }
        }
        awaitUntil { activity.findMapFragment() != null }
        activity.deeplinkRouter.handleDeeplink(activity, "carshare://radar")
        awaitUntil { "Switch the radar on" in texts() }
        tapText(root(), "Filters")
        // The filters open outside the radar's content fragment, so their texts are looked for in
        // the whole window.
        val decor = activity.window.decorView
        awaitUntil { "Kia Rio" in laidOutTexts(decor) }
        assertTrue(laidOutTexts(decor).toString(), "Kia Rio" in laidOutTexts(decor))
        tapText(decor, "Kia Rio")
        awaitUntil { "Apply" in laidOutTexts(decor) }
        tapText(decor, "Apply")
        awaitUntil { activity.supportFragmentManager.fragments.none { it is FiltersFragment } }
        assertTrue(activity.supportFragmentManager.fragments.none { it is FiltersFragment })

        switchOn()
        val sent = main.requests.single { it.startsWith("POST /api/v3/radar/enable") }
        assertTrue(sent, "\"search\":[{\"field\":\"model\",\"value\":[\"Kia Rio\"]}]" in sent)
    }

    @Test
    fun theChosenWalkingTimeDrawsTheServersAreaOnTheRadarMapAndAFailedAnswerClearsIt() {
        open()
        var map: ru.alneria.sdk.map.Map? = null
        (main.shown<RadarFragment>()!!.requireView().requireViewById<android.widget.FrameLayout>(R.id.frame2).getChildAt(0)
            as ru.alneria.sdk.map.MapView).getMapAsync { map = it }
        // The map of the radar fragment's MapView (the first child of frame2) comes back
        // asynchronously, so it is awaited before its sources are read.
        awaitUntil { map != null }
        // The area is every polygon tagged "radar" among the map's geometry sources, each taken as
        // its single contour; with none drawn it is an empty list.
        fun area() = map!!.sources.filterIsInstance<GeometryMapObjectSource>().flatMap { it.objects }
            .filter { it.userData == "radar" }.map { (it.geometry as PolygonGeometry).contours.single() }
        // the user lets go of the walking time slider at 15 minutes
        pickMinutes(15)
        awaitUntil { area() == listOf(triangle(15)) }
        assertEquals(listOf(triangle(15)), area())
        assertTrue(main.requests.toString(), main.requests.any { it.startsWith("POST /api/v3/radar/isochrone") && "\"duration_minutes\":15" in it })

        // From here the isochrone answers 500. The next pick must show an error snack and remove
        // the area drawn for 15 minutes.
        main.statuses["/api/v3/radar/isochrone"] = 500
        pickMinutes(25)
        awaitUntil { shownSnack() != null && area().isEmpty() }
        assertEquals(SnackbarMessage.SnackbarType.ERROR, shownSnack()?.type)
        assertEquals(emptyList<Any>(), area())
    }

    /** Lets go of the walking time slider at [minutes], as the user's drag ends (the slider's range is 5 to 30). */
    private fun pickMinutes(minutes: Int) {
        // Takes the first node with a progress action and passes the minutes less the range's
        // start, so 15 minutes gives 10f. first() throws if no such node is shown.
        nodes(root()).first { SemanticsActions.SetProgress in it.config }.config[SemanticsActions.SetProgress].action!!(minutes - 5f)
    }

    /**
     * For a Compose root, walks the semantics tree one level at a time from its root node and
     * stops at the first level with no children. A view group is searched child by child, and any
     * other view has no nodes.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> generateSequence(listOf(view.semanticsOwner.rootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the info icon that follows [text] (a tappable without a text of its own). */
    private fun tapBeside(text: String) {
        // The label is the first node whose text list holds exactly text. The tap goes to the
        // first clickable sibling after it under the same parent, and first() throws if none
        // follows.
        val label = nodes(root()).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val siblings = label.parent!!.children
        tap(siblings.drop(siblings.indexOfFirst { it.id == label.id } + 1).first { SemanticsActions.OnClick in it.config })
    }

    /** The server's area reachable in the asked minutes: a triangle whose sides grow with them. */
    private fun isochrone(body: String): String {
        // The minutes are read from the request's duration_minutes, and a body without them throws
        // at !!. Points are written longitude first, as GeoJSON orders them.
        val minutes = Regex("\"duration_minutes\":(\\d+)").find(body)!!.groupValues[1].toInt()
        val points = triangle(minutes).joinToString(",") { "[${it.longitude.value},${it.latitude.value}]" }
        return """{"isochrone":{"type":"Polygon","coordinates":[[$points]]}}"""
    }

    /**
     * A closed ring: the last point repeats the first. For 15 minutes the corners are 55.7/37.6,
     * 55.7/37.75 and 55.85/37.6.
     */
    private fun triangle(minutes: Int) =
        listOf(GeoPoint(55.7, 37.6), GeoPoint(55.7, 37.6 + minutes / 100.0), GeoPoint(55.7 + minutes / 100.0, 37.6), GeoPoint(55.7, 37.6))

    /**
     * The Hilt component of the test application. switchOn reaches its coordinatesStore method by
     * reflection, and getDeclaredMethod finds it only if the component's own class declares it.
     */
    private val graph get() = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).generatedComponent()
}
