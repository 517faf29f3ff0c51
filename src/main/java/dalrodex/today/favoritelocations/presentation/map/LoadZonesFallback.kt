package dalrodex.today.favoritelocations.presentation.map

import kotlinx.coroutines.CoroutineScope

import app.map.viewmodel.MapViewPortRectangle

/**
 * Requests the pins for the given map rectangle from the zones repository.
 */
internal class LoadZonesFallback(
    private val viewModel: FavoriteLocationMapViewModel,
    private val rect: MapViewPortRectangle,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Same corner and coordinate order as the zone-info request: top-right longitude,
        // latitude, then bottom-left longitude, latitude.
        viewModel.zonesRepository.getPins(
            rect.topRight.lng,
            rect.topRight.lat,
            rect.bottomLeft.lng,
            rect.bottomLeft.lat
        )
    }
}
