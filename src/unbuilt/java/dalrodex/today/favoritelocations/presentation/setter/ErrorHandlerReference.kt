/*
 * Works as an error callback: every Throwable it is invoked with goes straight to the view model's
 * onErrorHappen.
 */
package dalrodex.today.favoritelocations.presentation.setter

import dalrodex.today.favoritelocations.presentation.FavoriteLocationsViewModel

internal class ErrorHandlerReference(
    private val model: FavoriteLocationsViewModel,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        model.onErrorHappen(e)
    }
}
