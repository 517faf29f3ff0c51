/*
 * Wraps the view model's bindCard call as a no-argument callback function.
 */
package dalrodex.today.feature.paymentmethod.screen

import app.paymentmethods.PaymentMethodsViewModel

internal class CardBinder(private val viewModel: PaymentMethodsViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.bindCard()
    }
}
