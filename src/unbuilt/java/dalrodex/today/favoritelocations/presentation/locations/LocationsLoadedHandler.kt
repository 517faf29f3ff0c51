package dalrodex.today.favoritelocations.presentation.locations

import geo.Coordinates
import dalrodex.today.api.response.ApiResult
import dalrodex.today.favoritelocations.presentation.FavoriteLocationsViewModel

internal class LocationsLoadedHandler(
    private val model: FavoriteLocationsViewModel,
    private val locations: List<Double>?,
) : (ApiResult) -> Unit {
    override fun invoke(response: ApiResult) {
        // State is reset before the event is dispatched.
        model.reloadInitialState()
        // A null or empty list gives 0.0, 0.0; first and last are taken without a size check, so a
        // one-item list uses the same value twice.
        val centerCoordinate = Coordinates(
            latitude = locations?.firstOrNull() ?: 0.0,
            longitude = locations?.lastOrNull() ?: 0.0,
        )
        model.dispatchEvent(FavoriteLocationsViewModel.ScreenEvent.LastSavedLocationEvent(centerCoordinate))
    }
}
