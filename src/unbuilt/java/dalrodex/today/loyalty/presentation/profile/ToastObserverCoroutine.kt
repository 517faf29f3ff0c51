package dalrodex.today.loyalty.presentation.profile

import eo.o0_2
import ho.i
import ui.snackbar.SnackbarMessage

internal class ToastObserverCoroutine(
    private val fragment: LoyaltyProfileFragment
) : suspend (o0_2) -> Unit {

    /**
     * Collects the view state for as long as the scope lives, so each non-null result shows one
     * success snackbar.
     */
    override suspend fun invoke(scope: o0_2) {
        val viewModel = fragment.viewModel.viewState
        i(viewModel) { result ->
            // Show each toast once, then clear it in the view model
            if (result != null) {
                fragment.composableState.show(
                    SnackbarMessage(
                        SnackbarMessage.SnackbarType.SUCCESS,
                        result.subtitle,
                        result.title
                    )
                )
                // Clearing after showing keeps the same toast from being shown again on
                // re-collection; a null state shows nothing.
                fragment.viewModel.resetViewState()
            }
        }
    }
}
