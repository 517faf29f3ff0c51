/*
 * Suspend function over Unit that reloads the view model's data on each invocation.
 */
package dalrodex.today.feature.tariff.perminute

internal class ObserveLoyaltyUpdateCoroutine(private val viewModel: PerMinuteTariffViewModel) :
    suspend (Unit) -> Unit {
    override suspend operator fun invoke(unit: Unit) {
        viewModel.loadData()
    }
}
