/*
 * Collects the profile view model's view state and turns each non-null value into a success
 * snackbar, passing the subtitle before the title. The scope parameter is not used.
 */
package dalrodex.today.loyalty.presentation.profile

import kotlinx.coroutines.CoroutineScope
import ui.snackbar.SnackbarMessage

internal class ToastObserverCoroutine(
    private val fragment: LoyaltyProfileFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel.viewState
        // collect suspends for as long as the flow keeps emitting, so this body runs for the life
        // of the launching coroutine.
        viewModel.collect { result ->
            // Show each toast once, then clear it in the view model
            if (result != null) {
                fragment.composableState.show(
                    SnackbarMessage(
                        SnackbarMessage.SnackbarType.SUCCESS,
                        result.subtitle,
                        result.title
                    )
                )
                // The reset comes after show, so the state is cleared only once the message has
                // been handed to the snackbar state.
                fragment.viewModel.resetViewState()
            }
        }
    }
}
