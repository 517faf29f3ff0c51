/*
 * Wraps the view model's bindCardFromSpay call as a no-argument callback function.
 */
package dalrodex.today.feature.paymentmethod.screen

import app.paymentmethods.PaymentMethodsViewModel

internal class SpayCardBinder(private val viewModel: PaymentMethodsViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.bindCardFromSpay()
    }
}
