/*
 * Three-argument callback that passes a string, a source type and a payment method type, in that
 * order, to the view model's setPriorityCard.
 */
package dalrodex.today.feature.paymentmethod.screen

import payment.PaymentMethod
import app.paymentmethods.PaymentMethodsViewModel

internal class PriorityCardSetter(private val viewModel: PaymentMethodsViewModel) : Function3<String, PaymentMethod.SourceType, PaymentMethod.PaymentMethodType, Unit> {
    override fun invoke(
        p0: String,
        p1: PaymentMethod.SourceType,
        p2: PaymentMethod.PaymentMethodType
    ) {
        viewModel.setPriorityCard(p0, p1, p2)
    }
}
