package app.paymentmethods

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that reloads payment methods from the view model on every emission.
 */
class ReloadCollector<T>(private val viewModel: PaymentMethodsViewModel) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        viewModel.getPaymentMethods()
    }
}
