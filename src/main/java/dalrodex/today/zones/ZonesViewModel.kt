/*
 * Holds zone and pin state for the map, kept in step with the repository's observed streams from
 * construction, and starts viewport loads on request. loadZones fires two concurrent repository
 * requests whose return values are dropped, so the exposed state changes only through the
 * collectors. Failures in a load reach the errors event through the exception handler, while
 * location lookups report through a caller callback instead.
 */
package dalrodex.today.zones

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import core.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import api.LatLngPoint
import location.LocationProvider
import app.map.viewmodel.MapViewPortRectangle
import helpers.toLatLng
import app.map.models.PinData
import app.map.models.ZoneData
import app.zones.repository.ZonesRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ZonesViewModel(
    private val fusedLocationClient: LocationProvider,
    private val zonesRepository: ZonesRepository
) : ViewModel() {

    /**
     * Tracks the latest viewport load so that overlapping calls are dropped rather than queued.
     */
    private var zonesLoadJob: Job? = null

    /**
     * One-shot event carrying load failures posted by the exception handler.
     */
    val errors = SingleLiveEvent<Throwable>()

    private val mutableZones: MutableStateFlow<List<ZoneData>> = MutableStateFlow(emptyList())
    val zones: StateFlow<List<ZoneData>> = mutableZones.asStateFlow()

    private val mutablePins: MutableStateFlow<Set<PinData>> = MutableStateFlow(emptySet())
    val pins: StateFlow<Set<PinData>> = mutablePins.asStateFlow()

    /**
     * Collection begins at construction and lives until the view model scope is cancelled; it
     * follows the state fields, which a repository that already holds zones writes at once.
     */
    init {
        collectZones()
        collectPins()
    }

    /**
     * Installed only on the loadZones root coroutine; the collectors and the location lookup run
     * without it.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                errors.setValue(exception)
            }
        }

    private fun collectZones() {
        viewModelScope.launch {
            // Empty emissions are ignored, so the state keeps the last non-empty list and is never
            // cleared back to empty here.
            zonesRepository
                .observeZones()
                .collect { zones ->
                    if (zones.isNotEmpty()) {
                        mutableZones.value = zones
                    }
                }
        }
    }

    private fun collectPins() {
        viewModelScope.launch {
            zonesRepository
                .observePins()
                .collect { pins ->
                    if (pins.isNotEmpty()) {
                        mutablePins.value = pins
                    }
                }
        }
    }

    @SuppressLint("MissingPermission")
    fun loadCurrentLocation(callback: (LatLngPoint?) -> Unit) {
        viewModelScope.launch {
            val location = fusedLocationClient.fetchLocation()
            // A null location skips conversion and calls the callback with null.
            location?.let { toLatLng(it) }.let(callback)
        }
    }

    /**
     * Example: the first call sees a null job and proceeds; a call while that job is still active
     * returns; once the job completes or is cancelled, the next call starts a new load.
     */
    fun loadZones(viewPort: MapViewPortRectangle) {
        // A new load starts only when there is no previous job or the previous one has completed.
        if ((zonesLoadJob?.isCompleted != true) && zonesLoadJob != null) return

        zonesLoadJob = viewModelScope.launch(exceptionHandler) {
            // If either child fails, the parent and its sibling are cancelled and the exception
            // goes to the handler.
            launch {
                zonesRepository
                    .fetchZonesInfo(
                        topRightLongitude = viewPort.topRight.lng,
                        topRightLatitude = viewPort.topRight.lat,
                        bottomLeftLongitude = viewPort.bottomLeft.lng,
                        bottomLeftLatitude = viewPort.bottomLeft.lat,
                        currentCity = null
                    )
            }
            launch {
                zonesRepository
                    .getPins(
                        topRightLongitude = viewPort.topRight.lng,
                        topRightLatitude = viewPort.topRight.lat,
                        bottomLeftLongitude = viewPort.bottomLeft.lng,
                        bottomLeftLatitude = viewPort.bottomLeft.lat
                    )
            }
        }
    }

}
