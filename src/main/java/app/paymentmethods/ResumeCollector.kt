package app.paymentmethods

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that triggers a fresh payment-methods load from the view model on each emission.
 */
class ResumeCollector<T>(private val viewModel: PaymentMethodsViewModel) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        viewModel.getPaymentMethods()
    }
}
