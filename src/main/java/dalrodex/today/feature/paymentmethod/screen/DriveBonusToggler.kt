/*
 * One-argument callback that forwards its boolean, true or false, unchanged to the view model's
 * driveBonusCheckedChange.
 */
package dalrodex.today.feature.paymentmethod.screen

import app.paymentmethods.PaymentMethodsViewModel

internal class DriveBonusToggler(private val viewModel: PaymentMethodsViewModel) : Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        viewModel.driveBonusCheckedChange(p0)
    }
}
