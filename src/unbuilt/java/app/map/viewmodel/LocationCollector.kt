/*
 * Forwards each location to the map view. Only non-null locations also go to the authorization
 * repository.
 */
package app.map.viewmodel

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector

internal class LocationCollector(
    private val viewModel: MapViewModel
) : FlowCollector<Location?> {
    override suspend fun emit(value: Location?) {
        updateLocation(value)
    }
    
    private fun updateLocation(location: Location?) {
        // The view is posted every value, a null included, and this happens before the repository
        // update.
        viewModel.postEvent(MapViewModel.MapAction.UpdateLocation(location))
        if (location != null) {
            viewModel.authorizationRepository.updateLocation(location)
        }
    }
}
