/*
 * Subscribes to a cards-and-payment-methods task so that success goes to OnTariffLoaded and
 * failure goes to HandleErrorFunction.
 */
package dalrodex.today.tariffs.mellevio.presentation.card

import payment.CardsPaymentMethodsResponse
import task.AddressTask

internal class HandleResult(private val viewModel: MelleVioCardInfoViewModel) :
    (AddressTask<Exception, CardsPaymentMethodsResponse>) -> Unit {
    override fun invoke(value: AddressTask<Exception, CardsPaymentMethodsResponse>) {
        // Both callbacks are created fresh on each call and share the same view model.
        value.subscribe(OnTariffLoaded(viewModel), HandleErrorFunction(viewModel))
    }
}
