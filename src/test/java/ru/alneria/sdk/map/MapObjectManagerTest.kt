package ru.alneria.sdk.map

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.alneria.sdk.DGis
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.GeoPointWithElevation

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapObjectManagerTest {
    @Test
    fun objectsThatTheAppAddsMovesAndHidesAreWhatTheMapShows() {
        val sdkContext = DGis.initialize(RuntimeEnvironment.getApplication())
        var map: Map? = null
        MapBuilder().setPosition(CameraPosition(GeoPoint(55.75, 37.62), Zoom(15f)))
            .createMap(sdkContext).onResult { map = it }
        shadowOf(Looper.getMainLooper()).idle()

        val manager = MapObjectManager(map!!)
        val car = Marker(MarkerOptions(position = GeoPointWithElevation(55.75, 37.62), icon = null))
        val route = Polyline(PolylineOptions(points = listOf(GeoPoint(55.70, 37.50), GeoPoint(55.80, 37.70))))
        manager.addObjects(listOf(car, route))
        car.position = GeoPointWithElevation(55.76, 37.63)

        assertEquals(GeoRect(GeoPoint(55.76, 37.63), GeoPoint(55.76, 37.63)), car.bounds)
        assertEquals(GeoRect(GeoPoint(55.70, 37.50), GeoPoint(55.80, 37.70)), route.bounds)
        assertEquals(listOf(car, route), manager.clusteringObjects(map!!.camera.position))

        car.isVisible = false
        assertEquals(listOf(route), manager.clusteringObjects(map!!.camera.position))
        manager.removeObject(route)
        assertEquals(emptyList<MapObject>(), manager.clusteringObjects(map!!.camera.position))
    }

    @Test
    fun aTapFindsTheMarkerUnderItWithTheAppsData() {
        val sdkContext = DGis.initialize(RuntimeEnvironment.getApplication())
        var map: Map? = null
        MapBuilder().setPosition(CameraPosition(GeoPoint(55.75, 37.62), Zoom(15f)))
            .createMap(sdkContext).onResult { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        map!!.camera.setSize(ru.alneria.sdk.ScreenSize(1000, 1000))
        MapObjectManager(map!!).addObject(
            Marker(MarkerOptions(position = GeoPointWithElevation(55.75, 37.62), icon = null, userData = "car-1"))
        )

        var hit: List<RenderedObjectInfo>? = null
        map!!.getRenderedObjects(ScreenPoint(501f, 500f), ScreenDistance(3f)).onResult { hit = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("car-1"), hit!!.map { it.item.item.userData })

        map!!.getRenderedObjects(ScreenPoint(100f, 100f), ScreenDistance(3f)).onResult { hit = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<RenderedObjectInfo>(), hit)
    }
}
