/*
 * Passes each payment methods response to the view model's handlePenaltiesResponse, exactly as
 * PaymentMethodCallback does, so both paths share one handling route.
 */
package dalrodex.today.penalty.presentation.main

import app.penalty2.PenaltyViewModel
import payment.AvailablePaymentsMethods as CardsPaymentMethodsResponse

internal class PaymentMethodRetryCallback(
    private val receiver: PenaltyViewModel
) : (CardsPaymentMethodsResponse) -> Unit {

    override fun invoke(response: CardsPaymentMethodsResponse) {
        receiver.handlePenaltiesResponse(response)
    }
}
