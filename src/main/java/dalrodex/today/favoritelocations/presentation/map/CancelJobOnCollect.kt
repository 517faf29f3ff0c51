package dalrodex.today.favoritelocations.presentation.map

import app.api4.DalroDexLatLng

/**
 * Cancels the view model's running collect job, if any, on each emitted position.
 */
internal class CancelJobOnCollect(private val viewModel: FavoriteLocationMapViewModel) :
    suspend (DalroDexLatLng) -> Unit {

    override suspend fun invoke(latLng: DalroDexLatLng) {
        // Safe call: nothing happens when no collect job exists yet. The emitted position itself
        // is ignored.
        viewModel.reverseGeoJob?.cancel()
    }
}
