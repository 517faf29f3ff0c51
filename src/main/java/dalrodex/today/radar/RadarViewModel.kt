/*
 * Turns repository data into flows for the radar map screen. Driver session events become the
 * state, and the header flag is kept only when the CyviRio feature config also enables it. Camera
 * moves feed both the map-center holder and the radar pin sink. The starting camera position is
 * either a cached camera position or the device location. A login tap logs analytics, then
 * publishes a URI that the screen clears with clearLoginUri.
 */
package dalrodex.today.radar

import app.analytics3.MapScreenAnalytics
import android.annotation.SuppressLint
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.ConfigRepository
import api.LatLngPoint
import app.api4.MapCenterHolder
import app.geo.GeoJson
import geojson.GeoJsonConsumer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import location.LocationProvider
import helpers.toLatLng
import app.cyvirio.CyviRioRepository
import app.order.repository.DriverSession
import app.car.booking.CyviRioData
import geo.LatLng
import coordinates.CoordinatesSink
import radar.RadarEnabledRepository
import ru.alneria.sdk.map.CameraPosition

class RadarViewModel(
    private val radarPinCoordinatesEmitter: CoordinatesSink,
    private val geoJsonConsumer: GeoJsonConsumer,
    private val fusedLocationClient: LocationProvider,
    private val radarEnabledRepository: RadarEnabledRepository,
    private val mapCenterPointRepository: MapCenterHolder,
    private val cyviRioRepository: CyviRioRepository,
    private val configRepository: ConfigRepository,
    private val startScreenAnalyticLogsTracker: MapScreenAnalytics,
    private val orderRepository: DriverSession,
) : ViewModel() {
    /**
     * Null until the first session event arrives, and null again whenever an event is null.
     */
    private val mutableState: MutableStateFlow<CyviRioData?> = MutableStateFlow(null)
    private val state: StateFlow<CyviRioData?> = mutableState.asStateFlow()
    private val isRadarEnabled: StateFlow<Boolean?> = radarEnabledRepository.radarEnabledFlow

    val geoJsonFlow: SharedFlow<GeoJson?> = geoJsonConsumer.geoJsonFlow

    private val mutableLoginUri = MutableStateFlow<Uri?>(null)
    val loginUri = mutableLoginUri.asStateFlow()

    init {
        viewModelScope.launch {
            // Runs for the view model's lifetime, and each event replaces the previous state.
            orderRepository.getEventFlow().collect {
                // The header is shown only when both the event and the config allow it
                var showHeader = false
                if (it?.showHeader == true) {
                    showHeader = configRepository.getCyviRioFeature()?.headerEnabled ?: false
                }
                // For example, an event with showHeader true but headerEnabled false, or with no
                // feature config, is stored with showHeader false.
                mutableState.value = it?.copy(showHeader = showHeader)
            }
        }
    }

    fun getState(): StateFlow<CyviRioData?> = state

    fun isRadarEnabled() = isRadarEnabled

    fun onLoginToCyviRioClick(bannerId: Int?): Job {
        return viewModelScope.launch {
            startScreenAnalyticLogsTracker.onCyvirioBannerTapped(bannerId)
            // A failed fetch leaves loginUri unchanged and is not reported, and the tap has
            // already been logged.
            runCatching {
                mutableLoginUri.value =
                    cyviRioRepository.getCyviRioLoginUrl()

            }
        }
    }

    fun clearLoginUri() {
        // Resetting stops a later collector from receiving a URI that was already handled.
        mutableLoginUri.value = null
    }

    fun onCameraMoved(
        position: CameraPosition
    ) {
        // Both receive the same map point, each in its own LatLng type.
        mapCenterPointRepository.setCenter(
            toLatLng(position.point)
        )
        radarPinCoordinatesEmitter.emitCoordinates(
            LatLng(
                position.point.latitude.value,
                position.point.longitude.value
            )
        )
    }

    @SuppressLint("MissingPermission")
    suspend fun getCameraPosition(): LatLngPoint? {
        val lastCameraLatLng = radarEnabledRepository.getCachedCameraPosition()
        // Device location is used when no camera position is cached or radar is disabled, while a
        // null radar flag still allows the cached position.
        return if (lastCameraLatLng == null || radarEnabledRepository.radarEnabledFlow.value == false) {
            fusedLocationClient.fetchLocation()?.let {
                toLatLng(it)
            }
        } else {
            LatLngPoint(
                lat = lastCameraLatLng.lat,
                lng = lastCameraLatLng.lng,
            )
        }
    }

    @SuppressLint("MissingPermission")
    fun getCurrentUserLocation(
        onSuccess: (LatLngPoint?) -> Unit,
    ) {
        viewModelScope.launch {
            val location =
                fusedLocationClient.fetchLocation()?.let {
                    toLatLng(it)
                }
            // Called inside viewModelScope, so it is skipped if the view model is cleared first,
            // and null means no location was available.
            onSuccess(location)
        }
    }
}
