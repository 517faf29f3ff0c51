/*
 * Each car status emitted triggers a map reset followed by a new session job. This happens
 * whatever the status value is.
 */
package app.map.viewmodel

import app.car.booking.CarStatus
import kotlinx.coroutines.flow.FlowCollector

internal class ResetCollector(
    private val viewModel: MapViewModel
) : FlowCollector<CarStatus> {
    override suspend fun emit(value: CarStatus) {
        handleReset(value)
    }
    
    private fun handleReset(carStatus: CarStatus) {
        // The reset is posted before the session job is launched.
        viewModel.postEvent(MapViewModel.MapAction.Reset)
        viewModel.launchSessionJob()
    }
}
