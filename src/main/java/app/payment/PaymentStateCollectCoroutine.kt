package app.payment

import kotlinx.coroutines.flow.Flow
import spay.ui.FakeBankFragment

internal class PaymentStateCollectCoroutine(
    private val flow: Flow<Any?>,
    private val paymentStateProvider: FakeBankFragment,
) {
    suspend operator fun invoke() {
        // Suspends until the flow completes; each emitted value goes to a new FakeBankAuthCollector
        // built on paymentStateProvider.
        flow.collect(FakeBankAuthCollector(paymentStateProvider))
    }
}
