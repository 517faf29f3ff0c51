/*
 * Wraps the view model's deleteCard call as a no-argument callback function.
 */
package dalrodex.today.feature.paymentmethod.screen

import app.paymentmethods.PaymentMethodsViewModel

internal class CardDeleter(private val viewModel: PaymentMethodsViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.deleteCard()
    }
}
