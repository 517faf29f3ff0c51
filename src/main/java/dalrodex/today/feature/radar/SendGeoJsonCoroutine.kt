/*
 * Fetches the isochrone for the given coordinates and minute count, tags it with the initial flag,
 * and publishes it to the view model's GeoJSON emitter. On failure it posts an Error snackbar,
 * nulls the emitter and disables the reset button. A lost-host error and any other error log
 * different analytics events.
 */
package dalrodex.today.feature.radar

import geo.LatLng
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class SendGeoJsonCoroutine(
  private val coordinates: LatLng?,
  private val viewModel: RadarContentViewModel,
  private val minutes: Int,
  private val initial: Boolean,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    when {
      // Without coordinates nothing is fetched, and the UI state is left unchanged.
      coordinates == null -> Unit
      else -> try {
        // A null sharing value counts as off, so the reset button is enabled unless sharing is on.
        val radarSharing = viewModel.radarEnabledRepository.radarEnabledFlow.value ?: false
        viewModel.uiStateFlow.update { it.copy(isResetButtonEnable = !radarSharing) }
        // An exception from getOrThrow and an empty value failing the check both reach the generic
        // catch.
        viewModel.radarRepository.getIsochrone(coordinates.latitude, coordinates.longitude, minutes)
          .getOrThrow()
          .apply { check(value.isNotEmpty()) { "geoJson value must not empty" } }
          .copy(initial = initial)
          .also { viewModel.radarGeoJsonEmitter.value = it }
      } catch (exception: UnknownHostException) {
        viewModel.uiStateFlow.update { it.copy(snackbar = RadarState.Error(exception)) }
        viewModel.radarGeoJsonEmitter.value = null
        viewModel.analyticsTracker.lostConnectionErrorShown()
        viewModel.uiStateFlow.update { it.copy(isResetButtonEnable = false) }
      } catch (exception: Exception) {
        viewModel.uiStateFlow.update { it.copy(snackbar = RadarState.Error(exception)) }
        viewModel.radarGeoJsonEmitter.value = null
        viewModel.analyticsTracker.zoneDetectionErrorToastShown()
        viewModel.uiStateFlow.update { it.copy(isResetButtonEnable = false) }
      }
    }
  }
}
