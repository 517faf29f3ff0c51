/*
 * Posts each selected-car banner update to the map. The header flag is combined with the
 * support-phone config, and a null update is posted as null.
 */
package app.map.viewmodel

import app.car.booking.CyviRioData
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedCarCollector(
    private val viewModel: MapViewModel
) : FlowCollector<CyviRioData?> {
    override suspend fun emit(value: CyviRioData?) {
        updateSelectedCar(value)
    }
    
    private fun updateSelectedCar(data: CyviRioData?) {
        // The header stays visible only when the config enables it as well
        val updatedData = data?.copy(
            isShowHeader = data.isShowHeader && viewModel.configStore.getSupportPhone()?.headerEnabled == true
        )
        viewModel.postEvent(MapViewModel.MapAction.ShowCyviRioBanner(updatedData))
    }
}
