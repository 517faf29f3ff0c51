/*
 * When invoked, suspends on PayBindingService.execute with the PaymentOrderParams and dispatcher
 * fixed at construction.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher

class StateActionRunner(private val state: PayBindingService, private val paymentOrderParams: PaymentOrderParams, private val dispatcher: CoroutineDispatcher): suspend () -> Unit {
    override suspend fun invoke() {
        state.execute(paymentOrderParams, dispatcher)
    }
}
