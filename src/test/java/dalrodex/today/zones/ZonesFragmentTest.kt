/*
 * Drives the zones screen inside a test host activity with a fake repository. It checks that the
 * screen lists the zone descriptions, asks for the zones and pins of the visible map area once the
 * camera moves, and leaves through a fragment result when back is tapped. The fake repository
 * records every area request as a string, so the test can compare them with the camera's visible
 * rectangle. The view models and the map controller are handed to the host through its static
 * fields before the activity is built, so the fragment can reach them when it is attached.
 */
package dalrodex.today.zones

import app.analytics6.RecordedAnalytics
import app.designsystem.ColorResolver
import app.designsystem.DesignFonts
import app.map.models.CityMarker
import app.map.models.PinData
import app.map.models.ZoneData
import app.map.models.ZoneDescription
import app.zones.repository.ZonesRepository
import carsharing.map.MapController
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.core.ui.legacy.DesignColors
import dalrodex.today.feature.HiltFragmentHost
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.util.function.Function
import dalrodex.today.sheets.SheetsTestApp
import dalrodex.today.sheets.shownTexts
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import radar.RadarEnabledRepositoryImpl
import ru.alneria.sdk.DGis
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Zoom
import zones.ZonesContentViewModel
import zones2.PayingZonesTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class ZonesFragmentTest {
    /** The service zones of the visible area, as the repository hands them to the screens. */
    private class Zones : ZonesRepository {
        /**
         * Recorded area requests in call order. The test waits for exactly two entries.
         */
        val asked = mutableListOf<String>()
        /**
         * Backs observeZones. It starts empty, so the screen sees a zone only after fetchZonesInfo
         * has run.
         */
        val zones = MutableStateFlow(emptyList<ZoneData>())
        override suspend fun getCityMarkers(latitude: Double, longitude: Double) = Result.success(emptyList<CityMarker>())
        override suspend fun getPins(topRightLongitude: Double, topRightLatitude: Double, bottomLeftLongitude: Double, bottomLeftLatitude: Double) {
            asked += "pins $topRightLongitude,$topRightLatitude,$bottomLeftLongitude,$bottomLeftLatitude"
        }
        /**
         * Each call returns a new empty flow, so no pin data reaches the map in this test.
         */
        override suspend fun observePins() = MutableStateFlow(emptySet<PinData>())
        override suspend fun fetchZonesInfo(topRightLongitude: Double, topRightLatitude: Double, bottomLeftLongitude: Double, bottomLeftLatitude: Double, currentCity: String?) {
            asked += "zones $topRightLongitude,$topRightLatitude,$bottomLeftLongitude,$bottomLeftLatitude"
            zones.value = listOf(ZoneData("""{"type":"Polygon","coordinates":[[[37.6,55.7],[37.7,55.7],[37.7,55.8],[37.6,55.7]]]}""", "Moscow", "finish", 1))
        }
        /**
         * Gives the title and description texts that the test later waits for on screen.
         */
        override suspend fun getZonesInfo() = Result.success(listOf(ZoneDescription("1", "Finish zone", "End the rent here", "")))
        override suspend fun observeZones() = zones
        override fun clear() = Unit
    }

    @Test
    fun theZonesScreenListsTheZonesAndAsksForTheVisibleAreaAsTheMapMoves() {
        val app = RuntimeEnvironment.getApplication()
        val repository = Zones()
        // A real map controller over the map SDK. Its location provider's fetchLocation always
        // returns null.
        val mapController = MapController(app, MainScope(), DGis.initialize(app),
            RadarEnabledRepositoryImpl(),
            object : location.LocationProvider() {
                override fun onStart() = Unit
                override suspend fun fetchLocation(): android.location.Location? = null
            }, ColorResolver(DesignColors(app), DesignFonts()))
        // Both view models share the one fake repository, so requests from either of them land in
        // the same asked list.
        HiltFragmentHost.viewModels = mapOf(
            ZonesViewModel::class.java to Function<SavedStateHandle, ViewModel> { _ -> ZonesViewModel(object : location.LocationProvider() {
                override fun onStart() = Unit
                override suspend fun fetchLocation(): android.location.Location? = null
            }, repository) },
            ZonesContentViewModel::class.java to Function<SavedStateHandle, ViewModel> { _ ->
                ZonesContentViewModel(repository, PayingZonesTracker(RecordedAnalytics(app).useCase)) },
        )
        // The injector for ZonesFragment only sets the map controller built above.
        HiltFragmentHost.component = object : HiltFragmentHost.FragmentComponentBase(), ZonesFragmentInjector {
            override fun injectZonesFragment(fragment: ZonesFragment) {
                fragment.mapController = mapController
            }
        }
        val activity = Robolectric.buildActivity(HiltFragmentHost::class.java).setup().get()
        val results = mutableListOf<String>()
        // Adds each result key posted under this key. The back tap must produce exactly one.
        activity.supportFragmentManager.setFragmentResultListener("ZonesFragment.ON_BACK", activity) { key, _ -> results += key }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ZonesFragment()).commitNow()
        val root = activity.requireViewById<android.view.View>(android.R.id.content)
        // Waits, because the descriptions come from a suspend call and do not appear as soon as
        // the fragment is committed.
        awaitUntil { "Finish zone" in shownTexts(root) }
        assertTrue(shownTexts(root).containsAll(listOf("Zones", "Finish zone", "End the rent here")))

        // the user moves the map: the zones and pins of the area now shown are asked for
        var map: ru.alneria.sdk.map.Map? = null
        (root.requireViewById<android.widget.FrameLayout>(R.id.bannerMapView).getChildAt(0) as MapView).getMapAsync { map = it }
        // The map is delivered asynchronously by the map view that sits inside bannerMapView.
        awaitUntil { map != null }
        // Gives the camera a 1000 by 1000 size so that its visible rectangle has extent. The
        // position set next is what leads to the area requests.
        map!!.camera.setSize(ScreenSize(1000, 1000))
        map!!.camera.position = CameraPosition(GeoPoint(55.75, 37.62), Zoom(12f))
        // One request for zones and one for pins. They are compared as a set below, so their order
        // does not matter.
        awaitUntil { repository.asked.size == 2 }
        val rect = map!!.camera.visibleRect
        // Built in the repository's argument order: north-east longitude and latitude, then
        // south-west longitude and latitude, which match topRight and bottomLeft.
        val area = "${rect.northEastPoint.longitude.value},${rect.northEastPoint.latitude.value}," +
            "${rect.southWestPoint.longitude.value},${rect.southWestPoint.latitude.value}"
        assertEquals(setOf("zones $area", "pins $area"), repository.asked.toSet())

        // back leaves the screen through the result that the main screen listens for
        root.requireViewById<android.view.View>(R.id.bannerLeftIcon).performClick()
        // Waits because the result reaches the listener only after the click has been handled.
        awaitUntil { results.isNotEmpty() }
        assertEquals(listOf("ZonesFragment.ON_BACK"), results)
    }
}
