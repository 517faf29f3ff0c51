package app.map.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.f0_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.viewModelScope
import app.booking.BookingInteractor
import app.car.booking.RentMode
import app.debug.DebugPanelState
import app.geo.GeoJson
import app.order.OrderDetails
import app.registration.RegistrationStep
import app.registration.docs.DocsRequestRepository
import app.viewmodel.BaseViewModel
import carlocation.CarLocationBody
import carlocation.CarLocationRepository
import carlocation.usecase.SetCarLocationScreenAnalyticTracker
import core.SingleLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import radar.RadarEnabledRepository

// This file is one part of the MapViewModel class. It holds the zone collection, the geo-JSON
// consumption, the car-location retry, the requested-docs error sending and a state helper.
// Members declared in other parts that this part uses:
// val geoJsonConsumer: GeoJsonConsumer
// private suspend fun getZones(): Flow<Pair<List<ZoneData>, String>>
// fun postEvent(action: MapAction)
// class MapAction
// class MapState
@SuppressLint("MissingPermission")
class MapViewModel(
    private val carLocationRepository: CarLocationRepository,
    private val analyticLogsTracker: SetCarLocationScreenAnalyticTracker,
    private val errorReporter: RadarEnabledRepository,
    private val docsRequestRepository: DocsRequestRepository,
    private val bookingInteractor: BookingInteractor
) : BaseViewModel<MapViewModel.MapState, MapViewModel.MapAction>() {

    private val bannerStatus: MutableStateFlow<RegistrationStep>
    internal val errorsLiveData = SingleLiveEvent<Throwable>()
    internal val cancelOrderLiveData = SingleLiveEvent<Boolean>()
    internal val debugPanelState = MutableStateFlow(DebugPanelState())
    internal val debugPanelStateObservableValue: StateFlow<DebugPanelState> = debugPanelState
    private val statusFlow = MutableStateFlow(false)
    internal val refetch = g0_2<Boolean>()
    internal val statusFlowReadOnly = statusFlow.asStateFlow()
    internal val mutableDriverOrderFlow = SingleLiveEvent<Pair<OrderDetails?, Boolean>>()
    internal val carLocationsState: f0_2<GeoJson?>
    private val mutableGeoJson = i0_2<GeoJson?>()
    private val isLocationStatusAvailable: Boolean
        get() = bookingInteractor.getConfig().let {
            // The location status is available only for a configured rent mode other than NORMAL
            // and UNDEFINED.
            it != RentMode.NORMAL && it != RentMode.UNDEFINED
        }

    private suspend fun consumeGeoJson() {
        errorReporter.observeRadarEnabled()
            .collect {
                // A null radar flag counts as disabled, clearing the geo-JSON.
                if (it != true) {
                    postEvent(MapAction.UpdateRadarEnabled(false))
                    mutableGeoJson.n(null)
                } else {
                    // Only the first geo-JSON emission is taken per enabled signal; later geo-JSON
                    // changes are not picked up until the radar flag emits again.
                    val geoJson = geoJsonConsumer.observeGeoJson()
                        .first()
                    // The enabled action is posted only after the geo-JSON arrives, so both
                    // updates land together.
                    postEvent(MapAction.UpdateRadarEnabled(true))
                    mutableGeoJson.n(geoJson)
                }
            }
    }

    private suspend fun collectZones() {
        // Each zone emission posts the zone list together with its paired string.
        getZones().collect {
            postEvent(MapAction.ZonesAction(it.first, it.second))
        }
    }

    // Tries to send the car location up to 8 times, 30 s apart; after the last failure
    // the timeout is tracked and the failure reported.
    private suspend fun resendLastCarsLocationResult(carLocationBody: CarLocationBody) {
        for (i in 0 until 8) {
            try {
                carLocationRepository.sendCarLocation()
                // A single success ends the retries with no tracking or report.
                return
            } catch (e: Exception) {
                // Only the eighth failure is tracked and reported; earlier failures wait 30 s, so
                // a never-succeeding send takes about 3.5 minutes (7 × 30 s) before reporting.
                if (i == 7) {
                    val coordinates = carLocationBody.location.point.coordinates
                    // coordinates are read as [1] then [0], so the tracker receives them in
                    // reverse order of the array; keep the indices paired with the tracker's
                    // parameter order.
                    analyticLogsTracker.trackCarLocationResultWaitingTimeout(coordinates[1], coordinates[0]) //lonLatInversion!
                    carLocationRepository.reportCarLocationFailure()
                } else
                    delay(30_000L)
            }
        }
    }

    // Replaces the banner step with the one from the refreshed server status.
    private fun sendRequestedDocsError() =
        viewModelScope.launch {
            // Any failure from the refresh request ends the loop silently, leaving bannerStatus
            // unchanged.
            runCatching {
                // Loops until compareAndSet succeeds; if another writer changed bannerStatus
                // during the request, the status is fetched again against the new value.
                do {
                    bannerStatus.value.let { current ->
                        docsRequestRepository.getRefreshStatus().let {
                            response ->
                            if (bannerStatus.compareAndSet(current, RegistrationStep.fromString(response.status)))
                                return@launch
                        }
                    }
                } while (true)
            }
        }
}
