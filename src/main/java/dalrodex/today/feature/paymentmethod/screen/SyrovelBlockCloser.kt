package dalrodex.today.feature.paymentmethod.screen

import app.paymentmethods.PaymentMethodsViewModel

internal class SyrovelBlockCloser(private val viewModel: PaymentMethodsViewModel) : Function0<Unit> {
    override fun invoke() {
        // Each call forwards to closeSyrovelBlock; repeated calls are not filtered here.
        viewModel.onSyrovelClicked()
    }
}
