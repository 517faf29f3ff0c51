/*
 * Stores each emitted location in the UI state coordinates, with null included. After each update
 * it fetches pins for that location.
 */
package dalrodex.today.feature.radar

import geo.LatLng
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class LocationCollector(
  private val viewModel: RadarContentViewModel,
) : FlowCollector<LatLng?> {

  override suspend fun emit(value: LatLng?) {
    emitLocation(value)
  }

  private suspend fun emitLocation(location: LatLng?) = viewModel.uiStateFlow.update { state ->
    state.copy(coordinates = location)
  }.also {
    // A null location is passed on to fetchPinsFor as well.
    viewModel.fetchPinsFor(location = location)
  }
}
