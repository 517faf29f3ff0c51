package dalrodex.today.favoritelocations.presentation.map

import app.api4.DalroDexLatLng

/**
 * Forwards each emitted position to the view model.
 */
internal class MapEventCollector(private val viewModel: FavoriteLocationMapViewModel) :
    suspend (DalroDexLatLng) -> Unit {

    override suspend fun invoke(latLng: DalroDexLatLng) {
        // Every emission is passed on unchanged; no filtering or deduplication happens here.
        viewModel.startReverseGeoCoding(latLng)
    }
}
