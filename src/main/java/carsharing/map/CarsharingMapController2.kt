/*
 * Declares what a carsharing screen asks of its map: readiness and selection queries, showing and
 * updating car markers for a rent mode, and overlays such as pins, zones, city markers,
 * active-order areas and GeoJSON. It also covers camera, viewport and bottom-padding control.
 * Callers depend only on these signatures. Listener setters take callbacks that receive viewport
 * rectangles, or stateful channels of camera position and camera move state.
 */
package carsharing.map

import app.activeorder.ActiveOrderAreas
import app.api4.DalroDexLatLng
import app.car.booking.RentMode
import app.geo.GeoJson
import app.map.models.CityMarker
import app.map.models.PinData
import app.map.models.ZoneData
import app.map.viewmodel.MapViewPortRectangle
import kotlinx.coroutines.flow.StateFlow
import map.marker.CarPointMarker
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.CameraState

interface CarsharingMapController2 {

    val isViewReady: Boolean

    fun getSelectedCar(): CarPointMarker.Info?

    fun addViewPortListener(onViewPortChanged: (MapViewPortRectangle) -> Unit)

    fun removeViewPortListeners()

    fun showCars(carPoints: List<CarPointMarker>, rentCarPoint: CarPointMarker?, status: RentMode)

    fun updateCars(carPoints: List<CarPointMarker>, rentCarPoint: CarPointMarker?, status: RentMode)

    fun setCameraListeners(
        onCameraPositionChangeListener: (StatefulChannel<CameraPosition>) -> Unit,
        onCameraMoveStateChangeListener: (StatefulChannel<CameraState>) -> Unit,
    )

    fun isPointInsideCity(lat: Double, lon: Double): Boolean

    fun moveCameraTo(latLng: DalroDexLatLng)

    /**
     * newMeltaTec defaults to false.
     */
    fun selectCar(carId: String, newMeltaTec: Boolean = false)

    /**
     * Exposed as a StateFlow of Int, so a collector gets the current padding as soon as it starts
     * collecting.
     */
    fun bottomPaddingFlow(): StateFlow<Int>

    fun setBottomPadding(bottomPadding: Int)

    /**
     * Defaults are zoom 15, no padding and no completion callback.
     */
    fun zoomToPoint(
        point: DalroDexLatLng,
        zoom: Float = 15f,
        withPadding: Boolean = false,
        onZoom: (() -> Unit)? = null,
    )

    fun showSelectedCar(carPoint: CarPointMarker)

    fun refresh()

    fun showPins(pinsData: Set<PinData>)

    fun showActiveOrderAreas(data: ActiveOrderAreas)

    fun showCityMarkers(cityMarkerData: List<CityMarker>)

    fun setViewPortChangedListener(onViewPortChangedListener: (MapViewPortRectangle) -> Unit)

    fun containsCar(carId: String): Boolean

    fun reset()

    fun showGeoJson(geoJson: GeoJson?)

    fun showZones(zonesData: List<ZoneData>, deleteOtherCities: Boolean)
}
