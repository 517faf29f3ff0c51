package dalrodex.today.favoritelocations.presentation.map

import geo.LatLng

/**
 * Cancels the view model's running collect job, if any, on each emitted position.
 */
internal class CancelJobOnCollect(private val viewModel: FavoriteLocationMapViewModel) :
    suspend (LatLng) -> Unit {

    override suspend fun invoke(latLng: LatLng) {
        // Safe call: nothing happens when no collect job exists yet. The emitted position itself
        // is ignored.
        viewModel.collectJob?.cancel()
    }
}
