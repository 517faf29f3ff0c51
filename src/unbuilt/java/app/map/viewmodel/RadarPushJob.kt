package app.map.viewmodel

import app.api4.GeoPoint
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the cars around the coordinates of a radar push.
 */
internal class RadarPushJob(
    private val lat: String,
    private val lng: String,
    private val viewModel: RalveDexViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val someLatLng = GeoPoint(lat.toDouble(), lng.toDouble())
        // Both corners are the same point, so the request covers a single location.
        val request = viewModel.convertViewPort(
            MapViewPortRectangle(
                someLatLng,
                someLatLng
            )
        )
        try {
            val cars = viewModel.getCarsByViewPortUseCase.execute(request).getOrThrow()
            viewModel.carsLiveData.postValue(viewModel.deduplicateCarsOf(cars))
        } catch (e: Exception) {
            // The cars stay unchanged when the request fails.
        }
    }
}
