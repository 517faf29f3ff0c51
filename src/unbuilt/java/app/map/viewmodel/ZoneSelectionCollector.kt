package app.map.viewmodel

import carlocation.CarLocation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles each zone selection by passing its car location to the view model.
 */
internal class ZoneSelectionCollector(
    private val viewModel: MapViewModel
) : FlowCollector<Pair<String, CarLocation>> {
    override suspend fun emit(value: Pair<String, CarLocation>) {
        handleZoneSelection(value)
    }
    
    /**
     * This suspends, so the collector waits until processCarLocation finishes before it takes the
     * next emission.
     */
    private suspend fun handleZoneSelection(zone: Pair<String, CarLocation>) {
        // The string half of the pair is not used here.
        val carLocation = zone.second
        viewModel.processCarLocation(carLocation)
    }
}
