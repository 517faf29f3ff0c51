/*
 * Used as a (Throwable) -> Unit callback, it forwards each error it receives to the view model's
 * onErrorHappen.
 */
package dalrodex.today.favoritelocations.presentation.tariffs

import dalrodex.today.favoritelocations.presentation.FavoriteLocationsViewModel

internal class ErrorHandlerReference(
    private val model: FavoriteLocationsViewModel,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        model.onErrorHappen(e)
    }
}
