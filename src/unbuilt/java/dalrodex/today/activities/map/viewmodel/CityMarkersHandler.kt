/*
 * Forwards a loaded list of city markers to the view model as a CityMarkersEvent state.
 */
package dalrodex.today.activities.map.viewmodel

import domain.CityMarker

internal class CityMarkersHandler(
    private val viewModel: MapViewModel
) : (List<CityMarker>) -> Unit {

    override fun invoke(markers: List<CityMarker>) {
        viewModel.state(MapViewModel.MapState.CityMarkersEvent(markers))
    }
}
