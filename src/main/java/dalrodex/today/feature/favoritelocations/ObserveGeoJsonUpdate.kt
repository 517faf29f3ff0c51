package dalrodex.today.feature.favoritelocations

import favorites.FavoriteLocationGeoJson

// Puts a new geo JSON and its formatted address into the edited location, then refreshes it.
internal class ObserveGeoJsonUpdate(
    private val viewModel: FavoriteLocationViewModel,
) : suspend (FavoriteLocationGeoJson) -> Unit {

    override suspend fun invoke(geoJson: FavoriteLocationGeoJson) {
        // The address text and geoJson are set together in one copy, so the shown address always
        // matches the geometry it came from.
        viewModel.updateChangeLocation(transform = {
            it.copy(
                address = it.address.copy(
                    address = with(viewModel) { geoJson.getAddressText() },
                    geoJson = geoJson,
                )
            )
        })
        // Runs only after the copy above, so the refresh sees the new geoJson.
        viewModel.refreshSaveEnabled()
    }
}
