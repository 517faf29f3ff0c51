package dalrodex.today.activities.map

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.repository.LastLocationRepositoryImpl
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import map.controls.CameraPaddingController
import map.controls.CameraStateProvider
import map.controls.IsochroneMapController
import map.controls.MapControllerGroup
import map.controls.ZoomToPointController
import map.marker.CarPointMarker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ralvedex.RalveDexRepository
import ru.alneria.sdk.DGis
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.RenderedObjectInfo
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.ScreenDistance
import ru.alneria.sdk.map.ScreenPoint

/** The Hilt application side that Hilt fragments read a flag from (the app's graph is not built yet). */
class MapTestApp : Application(), GeneratedComponentManager<Any> {
    private val component = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }

    override fun generatedComponent(): Any = component
}

/** Hosts MapFragment the way MainActivity does, its fragment component injecting the map's dependencies. */
class MapHostActivity : FragmentActivity(), GeneratedComponentManagerHolder {
    val cars = MutableStateFlow<List<CarPointMarker>?>(null)

    private val component = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = MapComponent()
        }
    }

    private inner class MapComponent : FragmentComponent, MapFragmentInjector {
        override fun inject(fragment: MapFragment) {
            MapFragmentFieldInjector.setLocationHelper(
                fragment,
                MapControllerGroup(CameraStateProvider(), ZoomToPointController(), IsochroneMapController(), CameraPaddingController())
            )
            MapFragmentFieldInjector.setAnalytics2(fragment, carsharing.map.MapViewHolder())
            MapFragmentFieldInjector.setCarRepository2(
                fragment,
                LastLocationRepositoryImpl(
                    PreferenceDataStoreFactory.create { preferencesDataStoreFile("map_test_location") },
                    CoroutineScope(Dispatchers.Unconfined)
                )
            )
            MapFragmentFieldInjector.setRalveDexRepository(fragment, object : RalveDexRepository {
                override fun carsFlow() = cars
            })
        }
    }

    override fun componentManager() = GeneratedComponentManager<Any> { component }

    override fun generatedComponent(): Any = component
}

@RunWith(RobolectricTestRunner::class)
@Config(application = MapTestApp::class)
class MapFragmentTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun carsFromTheRepositoryAreTheMarkersOnTheMap() {
        DGis.initialize(org.robolectric.RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MapHostActivity::class.java).setup().get()
        val fragment = MapFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val mapView = fragment.requireView() as MapView
        var map: ru.alneria.sdk.map.Map? = null
        mapView.getMapAsync { map = it }
        idle()

        val near = CarPointMarker("car-1", "Rio", CarPointMarker.Location(55.75, 37.62), "econom")
        val far = CarPointMarker("car-2", "Polo", CarPointMarker.Location(55.76, 37.63), "comfort")
        activity.cars.value = listOf(near, far)
        idle()
        assertEquals(setOf(near, far), shownCars(map!!))

        // The next list moves car-2 and drops car-1.
        val moved = far.copy(location = CarPointMarker.Location(55.77, 37.64))
        activity.cars.value = listOf(moved)
        idle()
        assertEquals(setOf(moved), shownCars(map!!))
    }

    /** What the map shows around the cars' area, as the app's values of its objects. */
    private fun shownCars(map: ru.alneria.sdk.map.Map): Set<Any?> {
        map.camera.setSize(ScreenSize(1000, 1000))
        map.camera.position = CameraPosition(GeoPoint(55.76, 37.63), Zoom(12f))
        var hit: List<RenderedObjectInfo>? = null
        map.getRenderedObjects(ScreenPoint(500f, 500f), ScreenDistance(2000f)).onResult { hit = it }
        idle()
        return hit!!.map { it.item.item.userData }.toSet()
    }
}
