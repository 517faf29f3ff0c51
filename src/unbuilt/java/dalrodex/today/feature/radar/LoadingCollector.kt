/*
 * Mirrors a loading flag into the UI state. When loading is true, it fetches pins with animation
 * for the cached camera position.
 */
package dalrodex.today.feature.radar

import geo.LatLng
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class LoadingCollector(
  private val viewModel: RadarContentViewModel,
) : FlowCollector<Boolean?> {

  override suspend fun emit(value: Boolean?) {
    updateLoading(value)
  }

  /**
   * A null flag counts as not loading. The reset button is enabled whenever loading is not true,
   * so false and null both enable it.
   */
  private suspend fun updateLoading(loading: Boolean?) = viewModel.uiStateFlow.update { state ->
    state.copy(isLoading = loading ?: false, isResetButtonEnable = loading != true)
  }.also {
    if (loading == true) {
      val zoom = viewModel.radarEnabledRepository.cachedCameraPosition()?.zoom
      val latitude = viewModel.radarEnabledRepository.cachedCameraPosition()?.latitude
      val longitude = viewModel.radarEnabledRepository.cachedCameraPosition()?.longitude

      // If the zoom or either coordinate is missing, pins are fetched with only animate set. For
      // example, a cached position with no latitude takes this path.
      when {
        zoom == null -> viewModel.fetchPinsFor(animate = true)
        latitude == null -> viewModel.fetchPinsFor(animate = true)
        longitude == null -> viewModel.fetchPinsFor(animate = true)
        else -> viewModel.fetchPinsFor(
          zoom = zoom,
          location = LatLng(latitude, longitude),
          animate = true,
        )
      }
    }
  }
}
