/*
 * Acts as a callback that takes a FavoriteLocationsResponse and hands it unchanged to the view
 * model's setFavoriteLocation, keeping no state beyond that model reference.
 */
package dalrodex.today.favoritelocations.presentation.setter

import dalrodex.today.favoritelocations.data.model.FavoriteLocationsResponse
import dalrodex.today.favoritelocations.presentation.FavoriteLocationsViewModel

internal class FavoriteLocationSetterReference(
    private val model: FavoriteLocationsViewModel,
) : (FavoriteLocationsResponse) -> Unit {
    override fun invoke(response: FavoriteLocationsResponse) {
        model.setFavoriteLocation(response)
    }
}
