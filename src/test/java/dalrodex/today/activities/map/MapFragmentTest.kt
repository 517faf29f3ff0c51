package dalrodex.today.activities.map

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import dalrodex.today.MainActivity
import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import dalrodex.today.feature.support.SupportFragment
import dalrodex.today.feature.webview.WebViewFragment
import dalrodex.today.writePreferences
import java.io.ByteArrayOutputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import map.marker.CarPointMarker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.RenderedObjectInfo
import ru.alneria.sdk.map.ScreenDistance
import ru.alneria.sdk.map.ScreenPoint
import ru.alneria.sdk.map.Zoom
import userid.UserIdRepositoryImpl

/**
 * The map of the main screen (J12), as MainActivity shows it on the app's graph with the server on this machine
 * (chosen in the debug settings): the cars of the visible area, the camera on the user's fix, and support.
 */
@RunWith(RobolectricTestRunner::class)
class MapFragmentTest {
    @get:Rule val main = MainScreenRule()
    /** What the server answers, by path; a test may change it. */
    private val answers = java.util.concurrent.ConcurrentHashMap(mapOf(
        // no categories near and no filter chosen: the map asks for every model
        "/api/v3/cars/categories" to """{"categories":[]}""",
        "/api/v3/configs" to """{"configs":{"features":{}}}""",
    ))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the main screen; returns it once its map shows. */
    private fun startMap(): Pair<MainActivity, ru.alneria.sdk.map.Map> {
        writePreferences("user") { UserIdRepositoryImpl(it).save("user-1") }
        val activity = main.start { path, _ -> answers[path]?.replace("{server}/", main.serverUrl) }
        var map: ru.alneria.sdk.map.Map? = null
        awaitUntil { activity.findMapFragment()?.view?.let { (it as ru.alneria.sdk.map.MapView).getMapAsync { found -> map = found } }; map != null }
        return activity to map!!
    }

    @Test
    fun carsOfTheVisibleAreaComeFromTheServerAsTheMarkers() {
        answers["/api/v3/cars/points"] = """[{"id":"car-1","model":"Rio","lat":55.75,"lon":37.62,"marker_type":"econom"},
            {"id":"car-2","model":"Polo","lat":55.76,"lon":37.63,"marker_type":"comfort"}]"""
        val (_, map) = startMap()

        val near = CarPointMarker("car-1", "Rio", CarPointMarker.Location(55.75, 37.62), "econom")
        val far = CarPointMarker("car-2", "Polo", CarPointMarker.Location(55.76, 37.63), "comfort")
        assertEquals(main.requests.toString(), setOf(near, far), awaitShownCars(map, GeoPoint(55.76, 37.63), setOf(near, far)))
        // The request names the visible rectangle around the camera.
        val rectangle = Json.parseToJsonElement(carRequests().last().substringAfter(' ').substringAfter(' '))
            .jsonObject["rectangle"]!!.jsonObject
        val topRight = rectangle["top_right"]!!.jsonObject
        val bottomLeft = rectangle["bottom_left"]!!.jsonObject
        assertTrue(topRight["lat"]!!.jsonPrimitive.double > 55.76 && bottomLeft["lat"]!!.jsonPrimitive.double < 55.76)
        assertTrue(topRight["lon"]!!.jsonPrimitive.double > 37.63 && bottomLeft["lon"]!!.jsonPrimitive.double < 37.63)

        // Moving the map asks again: car-2 moved, car-1 is gone.
        answers["/api/v3/cars/points"] = """[{"id":"car-2","model":"Polo","lat":55.77,"lon":37.64,"marker_type":"comfort"}]"""
        val moved = far.copy(location = CarPointMarker.Location(55.77, 37.64))
        assertEquals(setOf(moved), awaitShownCars(map, GeoPoint(55.765, 37.635), setOf(moved)))
        // its marker stands where the server now puts it
        val marker = shownMarkers(map).single()
        assertEquals(55.77 to 37.64, marker.position.latitude.value to marker.position.longitude.value)
    }

    /** A car's marker carries the image that the config's media names for the car's type, fetched from the server. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCarsMarkerCarriesTheImageThatTheConfigNamesForItsType() {
        val red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        main.files["/markers/econom_x2.png"] = ByteArrayOutputStream().also { red.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        answers["/api/v3/configs"] = """{"configs":{"features":{},"media":{"items":[{"type":"econom","default":"{server}/markers/econom",
            "selected":"{server}/markers/econom-selected","transferable":null,"rented":null}]}}}"""
        answers["/api/v3/cars/points"] = """[{"id":"car-1","model":"Rio","lat":55.75,"lon":37.62,"marker_type":"econom"}]"""
        val (_, map) = startMap()
        val car = CarPointMarker("car-1", "Rio", CarPointMarker.Location(55.75, 37.62), "econom")
        assertEquals(setOf(car), awaitShownCars(map, GeoPoint(55.75, 37.62), setOf(car)))

        val icon = ru.alneria.sdk.NativeEngine.get<Bitmap>(shownMarkers(map).single().icon!!, "bitmap")
        assertEquals(Color.RED, icon.getPixel(10, 10))
    }

    /** A car request the server fails keeps the markers shown; the next move asks again and shows its cars. */
    @Test
    fun aFailedCarRequestKeepsTheMarkersAndTheNextMoveAsksAgain() {
        answers["/api/v3/cars/points"] = """[{"id":"car-1","model":"Rio","lat":55.75,"lon":37.62,"marker_type":"econom"}]"""
        val (_, map) = startMap()
        val car = CarPointMarker("car-1", "Rio", CarPointMarker.Location(55.75, 37.62), "econom")
        assertEquals(setOf(car), awaitShownCars(map, GeoPoint(55.75, 37.62), setOf(car)))

        main.statuses["/api/v3/cars/points"] = 500
        answers["/api/v3/cars/points"] = """{"code":500,"text":"Cars are resting"}"""
        val asked = carRequests().size
        map.camera.position = CameraPosition(GeoPoint(55.751, 37.621), Zoom(12f))
        // the failed answer comes on OkHttp's thread: a few rounds after the request give it the time
        var rounds = 0
        awaitUntil { carRequests().size > asked && ++rounds > 10 }
        assertEquals(main.requests.toString(), setOf(car), shownCars(map))

        main.statuses.remove("/api/v3/cars/points")
        answers["/api/v3/cars/points"] = """[{"id":"car-3","model":"Polo","lat":55.752,"lon":37.622,"marker_type":"comfort"}]"""
        val next = CarPointMarker("car-3", "Polo", CarPointMarker.Location(55.752, 37.622), "comfort")
        assertEquals(setOf(next), awaitShownCars(map, GeoPoint(55.752, 37.622), setOf(next)))
    }

    /** Support opens as the chat page that the config names, else as the support screen. */
    @Test
    fun supportChatOpensTheConfigsChatPageOrTheSupportScreen() {
        val (activity, _) = startMap()
        val fragment = activity.findMapFragment()!!

        answers["/api/v3/configs"] = """{"configs":{"support-chat":{"new_chat":false,"webview_url":"https://chat.example/a"}}}"""
        fragment.openSupportChat()
        awaitUntil { "Report a problem" in main.texts<SupportFragment>() }
        assertTrue(main.texts<SupportFragment>().toString(), main.texts<SupportFragment>().containsAll(listOf("Support", "Report a problem")))

        answers["/api/v3/configs"] = """{"configs":{"support-chat":{"new_chat":true,"webview_url":"https://chat.example/a"}}}"""
        fragment.openSupportChat()
        awaitUntil { main.shown<WebViewFragment>() != null }
        assertEquals("https://chat.example/a", main.shown<WebViewFragment>()?.arguments?.getString("url"))
    }

    /** The user's fix moves the camera, except while the car preview's graph is open over the map. */
    @Test
    fun locationUpdateMovesTheCameraUnlessTheCarPreviewIsOpen() {
        main.placeUserAt(59.93, 30.31)
        val (activity, map) = startMap()
        val fragment = activity.findMapFragment()!!
        val start = GeoPoint(55.0, 37.0)
        map.camera.position = CameraPosition(start, Zoom(12f))

        fragment.setMeltaTecGraphShown(true)
        fragment.requestLocationUpdate()
        idle()
        assertEquals(start, map.camera.position.point)

        fragment.setMeltaTecGraphShown(false)
        fragment.requestLocationUpdate()
        awaitUntil { map.camera.position.point == GeoPoint(59.93, 30.31) }
        assertEquals(GeoPoint(59.93, 30.31), map.camera.position.point)
    }

    private fun carRequests() = main.requests.filter { it.startsWith("POST /api/v3/cars/points") }

    /** Points the camera at [center] and gives what the map shows once it is [expected] (or after the wait's cap). */
    private fun awaitShownCars(map: ru.alneria.sdk.map.Map, center: GeoPoint, expected: Set<Any?>): Set<Any?> {
        map.camera.setSize(ScreenSize(1000, 1000))
        map.camera.position = CameraPosition(center, Zoom(12f))
        var shown = emptySet<Any?>()
        awaitUntil { shownCars(map).also { shown = it } == expected }
        return shown
    }

    /** What the map shows around the cars' area, as the app's values of its objects. */
    private fun shownCars(map: ru.alneria.sdk.map.Map): Set<Any?> = shownMarkers(map).map { it.userData }.toSet()

    private fun shownMarkers(map: ru.alneria.sdk.map.Map): List<Marker> {
        var hit: List<RenderedObjectInfo>? = null
        map.getRenderedObjects(ScreenPoint(500f, 500f), ScreenDistance(2000f)).onResult { hit = it }
        idle()
        return hit!!.map { it.item.item as Marker }
    }
}
