package dalrodex.today.loyalty.presentation.profile

import garrotor.Toast as Toast2

internal class ObserveSyrovelToastCollector(
    private val viewModel: LoyaltyProfileViewModel
) : suspend (Toast2) -> Unit {
    /**
     * The toast replaces the current view state, so the next state update overwrites it.
     */
    override suspend fun invoke(toast: Toast2) {
        viewModel.viewStateMutable.value = toast
    }
}
