/*
 * One-argument callback that passes its string unchanged to the view model's setDeleteCardId.
 */
package dalrodex.today.feature.paymentmethod.screen

import app.paymentmethods.PaymentMethodsViewModel

internal class DeleteCardDialogShower(private val viewModel: PaymentMethodsViewModel) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        viewModel.setDeleteCardId(p0)
    }
}
