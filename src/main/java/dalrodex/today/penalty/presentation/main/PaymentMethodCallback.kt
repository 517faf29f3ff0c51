/*
 * Receives an available payment methods response and passes it directly to the view model's
 * handlePenaltiesResponse, with no transformation or filtering.
 */
package dalrodex.today.penalty.presentation.main

import app.penalty2.PenaltyViewModel
import payment.AvailablePaymentsMethods as CardsPaymentMethodsResponse

internal class PaymentMethodCallback(
    private val receiver: PenaltyViewModel
) : (CardsPaymentMethodsResponse) -> Unit {

    override fun invoke(response: CardsPaymentMethodsResponse) {
        receiver.handlePenaltiesResponse(response)
    }
}
