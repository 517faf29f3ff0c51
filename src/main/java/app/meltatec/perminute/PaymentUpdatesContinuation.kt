/*
 * Suspend callback that reloads payment methods and then the tariff each time it is invoked.
 */
package app.meltatec.perminute

internal class PaymentUpdatesContinuation(
    private val viewModel: PerMinuteCheckoutViewModel
) : suspend (Unit) -> Unit {

    override suspend fun invoke(unit: Unit) {
        viewModel.loadPaymentMethods()
        viewModel.loadTariff()
    }
}
