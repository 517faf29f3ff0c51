/*
 * Collector that ignores the emitted Unit and calls updateLoyalty on the view model for each
 * emission.
 */
package dalrodex.today.loyalty.presentation.profile

internal class ObserveSyrovelLoyaltyCollector(
    private val viewModel: LoyaltyProfileViewModel
) : suspend (Unit) -> Unit {
    override suspend fun invoke(@Suppress( "UNUSED_PARAMETER" ) loyalty: Unit) {
        viewModel.updateLoyalty()
    }
}
