/*
 * Collects strings from the flow into a CardTextCollector for the binding.
 */
package app.payment

import kotlinx.coroutines.flow.Flow

private suspend fun subscribeContinuation(flow: Flow<String>, listener: FraudDenyBlockBinding) {
    flow.collect(CardTextCollector(listener))
}
