package dalrodex.today.feature.paymentmethod.screen

import app.paymentmethods.PaymentMethodsViewModel

internal class SyrovelBonusHandler(private val viewModel: PaymentMethodsViewModel) : Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        // Forwards the boolean unchanged; both true and false reach syrovelBonusChange.
        viewModel.syrovelBonusChange(p0)
    }
}
