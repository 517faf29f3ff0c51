/*
 * Turns each active-order update into GeoJSON through the view model's emitter. It then posts the
 * result to show the active order on the map.
 */
package app.map.viewmodel

import app.car.booking.MelleVioOrderInfo
import kotlinx.coroutines.flow.FlowCollector

internal class MapStateCollector(
    private val viewModel: MapViewModel
) : FlowCollector<MelleVioOrderInfo> {
    override suspend fun emit(value: MelleVioOrderInfo) {
        updateMapState(value)
    }
    
    private fun updateMapState(info: MelleVioOrderInfo) {
        val geoJson = viewModel.geoJsonEmitter.createGeoJson(info)
        viewModel.postEvent(MapViewModel.MapAction.ShowActiveOrder(geoJson))
    }
}
