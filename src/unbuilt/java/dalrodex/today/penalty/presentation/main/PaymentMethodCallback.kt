package dalrodex.today.penalty.presentation.main

import paymentmethods.CardsPaymentMethodsResponse

/**
 * Forwards a fetched payment-method response straight to the view model's handler.
 */
internal class PaymentMethodCallback(
    private val receiver: PenaltyViewModel
) : (CardsPaymentMethodsResponse) -> Unit {

    override fun invoke(response: CardsPaymentMethodsResponse) {
        receiver.onGetPaymentMethod(response)
    }
}
