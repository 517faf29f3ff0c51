package dalrodex.today.penalty.presentation.main

import paymentmethods.CardsPaymentMethodsResponse

/**
 * Same forwarding as PaymentMethodCallback, so a retried fetch updates state identically.
 */
internal class PaymentMethodRetryCallback(
    private val receiver: PenaltyViewModel
) : (CardsPaymentMethodsResponse) -> Unit {

    override fun invoke(response: CardsPaymentMethodsResponse) {
        receiver.onGetPaymentMethod(response)
    }
}
