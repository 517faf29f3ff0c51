/*
 * Wraps the view model's hideDeleteCardDialog call as a no-argument callback for the screen.
 */
package dalrodex.today.feature.paymentmethod.screen

import app.paymentmethods.PaymentMethodsViewModel

internal class DeleteCardDialogClearer(private val viewModel: PaymentMethodsViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.hideDeleteCardDialog()
    }
}
