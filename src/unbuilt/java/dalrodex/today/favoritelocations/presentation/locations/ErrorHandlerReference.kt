/*
 * Acts as a (Throwable) -> Unit callback that passes each error unchanged to the view model's
 * onErrorHappen.
 */
package dalrodex.today.favoritelocations.presentation.locations

import dalrodex.today.favoritelocations.presentation.FavoriteLocationsViewModel

internal class ErrorHandlerReference(
    private val model: FavoriteLocationsViewModel,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        model.onErrorHappen(e)
    }
}
