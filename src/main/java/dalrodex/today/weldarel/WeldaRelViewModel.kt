/*
 * Backs a map screen for one order, whose id must be in the saved state. On creation it marks the
 * screen as shown in the repository from a coroutine and logs its appearance. Every camera move
 * updates the shared map center. Pin coordinates are updated only after onScreenShown has run once
 * and set hasTracked.
 */
package dalrodex.today.weldarel

import android.annotation.SuppressLint
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.order.CarLocationAnalytics
import app.forcefinish.data.WeldaRelNewRepository
import location.LocationProvider
import app.address.state.PinCoordinatesProvider
import app.geo2.Coordinates
import kotlinx.coroutines.launch
import app.helpers.LocationMapper
import ru.alneria.sdk.map.CameraPosition
import app.api4.MapCenterHolder
import app.api4.DalroDexLatLng

class WeldaRelViewModel internal constructor(
    private val fusedLocationClient: LocationProvider,
    private val mapCenterPointRepository: MapCenterHolder,
    private val weldaRelPinCoordinates: PinCoordinatesProvider,
    private val weldaRelNewRepository: WeldaRelNewRepository,
    private val weldaRelAnalyticsTracker: CarLocationAnalytics,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Starts false and is set by the first onScreenShown and never reset. It both limits
     * onPinMoved to one call and gates pin updates.
     */
    private var hasTracked: Boolean = false

    /**
     * Construction throws IllegalArgumentException if the id is missing.
     */
    val orderId: String = savedStateHandle
        .get<String>("FORCE_FINISH_ORDER_ORDER_ID_KEY")
        .let { requireNotNull(it) { "Required value was null." } }

    init {
        viewModelScope.launch {
            weldaRelNewRepository.setWeldaRelNewShown()
        }

        weldaRelAnalyticsTracker.onScreenAppeared(orderId)
    }

    fun onScreenShown() {
        if (!hasTracked) {
            weldaRelAnalyticsTracker.onPinMoved(orderId)
        }
        weldaRelAnalyticsTracker.onAddressChanged(orderId)
        hasTracked = true
    }

    fun onScreenLeft() {
        weldaRelAnalyticsTracker.onBackPressed(orderId)
    }

    @SuppressLint("MissingPermission")
    fun requestCurrentLocation(onLocation: (DalroDexLatLng) -> Unit) {
        viewModelScope.launch {
            // The callback is skipped when no location comes back, and it runs within
            // viewModelScope, so it is cancelled once the view model is cleared.
            fusedLocationClient.fetchLocation()?.let { location ->
                onLocation.invoke(LocationMapper.fromLocation(location))
            }
        }
    }

    fun onCameraMoved(position: CameraPosition) {
        mapCenterPointRepository.setCenter(LocationMapper.fromGeoPoint(position.point))
        if (hasTracked) {
            weldaRelPinCoordinates.update(
                Coordinates(
                    position.point.latitude.value,
                    position.point.longitude.value,
                ),
            )
        }
    }
}
