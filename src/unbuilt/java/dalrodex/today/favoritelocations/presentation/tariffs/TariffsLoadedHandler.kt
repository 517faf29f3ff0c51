/*
 * On a loaded ApiResult, resets the view model to its initial state and then dispatches
 * UpdateSuccessEvent; the response value itself is never read.
 */
package dalrodex.today.favoritelocations.presentation.tariffs

import dalrodex.today.api.response.ApiResult
import dalrodex.today.favoritelocations.presentation.FavoriteLocationsViewModel

internal class TariffsLoadedHandler(
    private val model: FavoriteLocationsViewModel,
) : (ApiResult) -> Unit {
    override fun invoke(response: ApiResult) {
        model.reloadInitialState()
        model.dispatchEvent(FavoriteLocationsViewModel.ScreenEvent.UpdateSuccessEvent)
    }
}
