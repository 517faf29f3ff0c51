/*
 * On each Unit signal, reloads payment methods and, when a destination point exists, updates its
 * price.
 */
package meltatec.fixcheckout

internal class PaymentUpdateHandler(
    private val viewModel: FixCheckoutViewModel,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        viewModel.startLoadPaymentMethods()
        viewModel.destinationPoint?.let {
            viewModel.updatePriceForPoint(it)
        }
    }
}
