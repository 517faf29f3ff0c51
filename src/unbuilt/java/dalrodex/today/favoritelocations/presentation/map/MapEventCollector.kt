package dalrodex.today.favoritelocations.presentation.map

import geo.LatLng

/**
 * Forwards each emitted position to the view model.
 */
internal class MapEventCollector(private val viewModel: FavoriteLocationMapViewModel) :
    suspend (LatLng) -> Unit {

    override suspend fun invoke(latLng: LatLng) {
        // Every emission is passed on unchanged; no filtering or deduplication happens here.
        viewModel.applyLatLng(latLng)
    }
}
