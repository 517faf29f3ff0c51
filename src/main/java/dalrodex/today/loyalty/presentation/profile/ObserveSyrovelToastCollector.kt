/*
 * Collector that writes each Toast it receives straight into the view model's mutable view-state
 * value.
 */
package dalrodex.today.loyalty.presentation.profile

import garrotor.Toast

internal class ObserveSyrovelToastCollector(
    private val viewModel: LoyaltyProfileViewModel
) : suspend (Toast) -> Unit {
    override suspend fun invoke(toast: Toast) {
        viewModel.viewStateMutable.value = toast
    }
}
