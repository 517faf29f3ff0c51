/*
 * Suspend function object asking the zones repository for zone info inside a map rectangle; the
 * scope argument goes unused.
 */
package dalrodex.today.favoritelocations.presentation.map

import kotlinx.coroutines.CoroutineScope

import app.map.viewmodel.MapViewPortRectangle

/**
 * Requests zone info for the given map rectangle from the zones repository.
 */
internal class LoadZonesPrimary(
    private val viewModel: FavoriteLocationMapViewModel,
    private val rect: MapViewPortRectangle,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Order is top-right longitude, latitude, then bottom-left longitude, latitude, plus null;
        // the result is discarded.
        viewModel.zonesRepository.fetchZonesInfo(
            rect.topRight.lng,
            rect.topRight.lat,
            rect.bottomLeft.lng,
            rect.bottomLeft.lat,
            null
        )
    }
}
