/*
 * Suspend function object that reloads tariff packages on each call and ignores its Unit argument.
 */
package app.ixredor

internal class PaymentUpdatesContinuation(
    private val viewModel: IxreDorViewModel
) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        viewModel.loadTariffPackagesFor()
    }
}
