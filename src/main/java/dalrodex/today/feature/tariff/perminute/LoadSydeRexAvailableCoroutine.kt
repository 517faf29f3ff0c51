/*
 * Delegates to the view model's SydeRex availability use case and returns its boolean.
 */
package dalrodex.today.feature.tariff.perminute

internal class LoadSydeRexAvailableCoroutine(
    private val viewModel: PerMinuteTariffViewModel,
) {
    suspend operator fun invoke(): Boolean = viewModel.getSydeRexAvailableUseCase()
}
