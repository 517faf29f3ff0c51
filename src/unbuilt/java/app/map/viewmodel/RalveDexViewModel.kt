/*
 * Keeps the state of a car map screen: the visible car markers, a loading flag and the car picked
 * by id. Viewport rectangles, location strings and the filter, order and car streams all feed it,
 * and the init block starts four collectors that each get this view model. Viewport and location
 * changes are handed to launched jobs. State changes only through sendAction, which reduce turns
 * into a copied ViewState, and carsState and foundCarState are read from that state.
 */
package app.map.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics3.CarCardAnalytics
import app.api4.LastLocationRepository
import app.api4.LatLng
import app.car.booking.RentMode
import app.helpers.LocationMapper
import app.order.repository.DriverSession
import app.qualifiers.AppScope
import app.qualifiers.FeatureScope
import app.viewmodel.BaseViewModel
import carlocation.usecase.GetLastCarLocationUseCase
import cars.FetchCarsUseCase
import cars.GetCarsByViewPortUseCase
import repository.ConfigRepository
import core.SingleLiveEvent
import core.map
import filtering.FilterMode
import filter.repository.FiltersRepository
import ho.s
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import location.LocationProvider
import map.marker.CarPointMarker
import map.marker.MapBounds
import ralvedex.RalveDexRepository

@SuppressLint("MissingPermission")
class RalveDexViewModel (
    internal val fetchCarsUseCase: FetchCarsUseCase,
    internal val filtersRepository: FiltersRepository,
    internal val ralveDexRepository: RalveDexRepository,
    internal val getCarLocationUseCase: GetLastCarLocationUseCase,
    internal val locationClient: LocationProvider,
    internal val configRepository: ConfigRepository,
    internal val getCarsByViewPortUseCase: GetCarsByViewPortUseCase,
    internal val orderRepository: DriverSession,
    internal val carBeforeOrderAnalyticLogsTracker: CarCardAnalytics,
    internal val lastLocationRepository: LastLocationRepository
) : BaseViewModel<RalveDexViewModel.ViewState, RalveDexViewModel.ViewAction>(ViewState()) {

    internal var lastViewPort: MapViewPortRectangle? = null
    internal var currentViewPort: MapViewPortRectangle? = null
    /**
     * Null until the lookup launched in fetchCars finishes, then true if a last car location was
     * returned.
     */
    internal var hasFetchedCars: Boolean? = null
    /**
     * Makes selectNearestCar fire at most once for the life of this view model.
     */
    internal var nearestCarSent = false

    /**
     * Derived from state, so it only changes when an UpdateCarMarkers action is reduced.
     */
    val carsState: LiveData<List<CarPointMarker>> = state.map { it.carsMarker }
    val foundCarState: LiveData<CarPointMarker?> = state.map { it.foundRadarCar }
    internal val _cars = MutableLiveData<List<CarPointMarker>>()
    val cars: LiveData<List<CarPointMarker>> = _cars
    val nearestCarEvent = SingleLiveEvent<CarPointMarker>()
    /**
     * Default shared flow with no replay, so an emit made before the init collector subscribes is
     * lost.
     */
    internal val viewPortFlow = MutableSharedFlow<MapViewPortRectangle>()

    // Default position used until the user's location is known
    internal var userLocation = LatLng(
        lat =  55.749792,
        lng = 37.632495
    )

    private fun LatLng.toLocationPoint() = MapBounds.GeoPoint(
        latitude = this.lat,
        longitude = this.lng
    )

    /**
     * Turns both corners into GeoPoints, keeping topRight and bottomLeft in their places.
     */
    internal fun MapViewPortRectangle.toViewPortBounds() = MapBounds(
        topRight = topRight.toLocationPoint(),
        bottomLeft = bottomLeft.toLocationPoint()
    )

    internal fun fetchCars() {
        viewModelScope.launch {
            // Runs in its own coroutine, so the check below may still see null, and `!= true`
            // treats null the same as false.
            hasFetchedCars = getCarLocationUseCase() != null
        }
        if (orderRepository.config == RentMode.NORMAL && hasFetchedCars != true) {
            // The loading indicator only appears if fetching takes longer than a second
            val loadingJob = viewModelScope.launch {
                // If the fetch finishes within 1000 ms, this job is cancelled before it sends
                // ShowLoadingAction, so short fetches never show the indicator.
                delay(1000)
                sendAction(ViewAction.ShowLoadingAction)
            }
            viewModelScope.launch {
                try {
                    // With no viewport yet, nothing is fetched, but the loading state is still
                    // cleared below.
                    currentViewPort?.let { rectangle ->
                        fetchCarsUseCase.invoke(rectangle.toViewPortBounds())
                    }
                    loadingJob.cancel()
                    sendAction(ViewAction.HideLoadingAction)
                } catch (e: Exception) {
                    loadingJob.cancel()
                    sendAction(ViewAction.HideLoadingAction)
                }
            }

        }
    }

    init {
        viewModelScope.launch {
            viewPortFlow.s().collect(MapViewPortCollector(this@RalveDexViewModel))
        }
        viewModelScope.launch {
            ralveDexRepository.carsFlow().stateIn(this).collect(CarsCollector(this@RalveDexViewModel))
        }
        viewModelScope.launch {
            orderRepository.orderFlow.collect(UserLocationCollector(this@RalveDexViewModel))
        }
        viewModelScope.launch {
            filtersRepository.observeFilters(FilterMode.MAIN).collect(ReloadCollector(this@RalveDexViewModel))
        }
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val carsMarker: List<CarPointMarker> = emptyList(),
        val foundRadarCar: CarPointMarker? = null
    ) : FeatureScope

    /**
     * Keeps the first marker at each location, in the order each location first appears; for
     * example, markers A and B at point P and C at Q become [A, C].
     */
    internal fun List<CarPointMarker>.deduplicateCars(): List<CarPointMarker> = groupBy {
        it.location
    }.values.map {
        it.first()
    }

    internal fun selectNearestCar(carsMarker: List<CarPointMarker>) {
        if (!nearestCarSent) {
            // Set before the search, so a first call with an empty list uses up the one-time event
            // without sending anything.
            nearestCarSent = true
            // Picks the marker at the least LocationMapper distance from userLocation, which is
            // the default position until another is set.
            carsMarker.minByOrNull {
                LocationMapper.distance(
                    coordinate1 = userLocation,
                    coordinate2 = LatLng(
                        lat = it.location.latitude,
                        lng = it.location.longitude
                    )
                )
            }?.let { nearestCar ->
                nearestCarEvent.send(nearestCar)
            }
        }
    }

    fun selectCar(carId: String) {
        sendAction(
            ViewAction.FoundCarAction(
                foundRadarCar = carsState.value?.find { it.carId == carId }
            )
        )
    }

    fun onViewPortChanged(viewPort: MapViewPortRectangle) {
        viewModelScope.launch(block = MapViewPortChangedJob(viewPort, this))
    }

    fun updateLocation(lat: String, lon: String) {
        viewModelScope.launch(block = RadarPushJob(lat, lon, this))
    }

    /**
     * Each action copies currentState and changes one field, leaving the others as they were.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        ViewAction.ShowLoadingAction -> currentState.copy(isLoading = true)
        ViewAction.HideLoadingAction -> currentState.copy(isLoading = false)
        is ViewAction.UpdateCarMarkers -> currentState.copy(carsMarker = viewAction.carsMarker)
        is ViewAction.FoundCarAction -> currentState.copy(foundRadarCar = viewAction.foundRadarCar)
    }

    sealed class ViewAction : AppScope {
        object ShowLoadingAction : ViewAction()
        object HideLoadingAction : ViewAction()
        data class UpdateCarMarkers(val carsMarker: List<CarPointMarker>) : ViewAction()
        class FoundCarAction(val foundRadarCar: CarPointMarker?) : ViewAction()
    }

    fun trackCarPinTapped(carId: String) {
        viewModelScope.launch {
            // Looks in currentState, so a pin whose id is not among the current markers logs
            // nothing.
            currentState.carsMarker.firstOrNull { it.carId == carId }?.let {
                carBeforeOrderAnalyticLogsTracker.carPinTapped(it)
            }
        }
    }
}
