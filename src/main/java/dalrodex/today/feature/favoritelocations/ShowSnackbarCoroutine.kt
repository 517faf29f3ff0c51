/*
 * Suspending block that shows one snackbar built from its fixed type, message and title.
 */
package dalrodex.today.feature.favoritelocations

import kotlinx.coroutines.CoroutineScope
import ui.snackbar.SnackbarController
import ui.snackbar.SnackbarMessage

internal class ShowSnackbarCoroutine(
    private val snackbarController: SnackbarController,
    private val type: SnackbarMessage.SnackbarType,
    private val message: String,
    private val title: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // SnackbarMessage takes the message before the title.
        snackbarController.show(SnackbarMessage(type, message, title))
    }
}
