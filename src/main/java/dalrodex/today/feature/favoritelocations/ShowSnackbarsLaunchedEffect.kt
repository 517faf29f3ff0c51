/*
 * Suspending effect that hands the snackbar controller to the fragment for one events snapshot.
 */
package dalrodex.today.feature.favoritelocations

import kotlinx.coroutines.CoroutineScope
import ui.snackbar.SnackbarController

// Shows the success snackbar when the events carry snackbar data
internal class ShowSnackbarsLaunchedEffect(
    private val events: FavoriteLocationState.Events,
    private val fragment: FavoriteLocationFragment,
    private val snackbarController: SnackbarController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only presence matters: the snackbar data value itself is not passed on.
        if (events.successCreationSnackbarData != null) {
            fragment.showFavoriteAddedSnackbar(snackbarController)
        }
    }
}
