/*
 * On each car status emission, picks the viewport the view model fetches cars for. Once the
 * nearest car has been sent, it reuses the last viewport with the configured radius. Otherwise it
 * builds a viewport around the user's location at the configured zoom and stores that location.
 */
package app.map.viewmodel

import app.api4.GeoPoint
import app.car.booking.CarStatus
import app.helpers.toViewPort
import app.helpers.withRadius
import kotlinx.coroutines.flow.FlowCollector

/**
 * Carries out the effects of the user location change.
 */
internal class UserLocationCollector(private val viewModel: RalveDexViewModel) :
    FlowCollector<CarStatus> {

    override suspend fun emit(value: CarStatus) {
        collectLocation(value)
    }

    suspend fun collectLocation(carStatus: CarStatus) {
        // The car status value is never read; only isNearestCarSent chooses the branch.
        if (viewModel.isNearestCarSent) {
            // If lastViewPort is null, currentViewPort becomes null.
            viewModel.currentViewPort = viewModel.lastViewPort?.withRadius(
                viewModel.configRepository.getRadius()
            )
            viewModel.fetchCars()
            return
        }
        val location = viewModel.locationClient.fetchLocation()
        // Falls back to the last known coordinates when no location is available.
        val userLocation = GeoPoint(
            location?.latitude ?: viewModel.lastLocationRepository.lastLatitude(),
            location?.longitude ?: viewModel.lastLocationRepository.lastLongitude(),
        )
        viewModel.userLocation = userLocation
        viewModel.currentViewPort = userLocation.toViewPort(viewModel.configRepository.getZoom())
        viewModel.fetchCars()
    }
}
