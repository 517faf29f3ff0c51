/*
 * Collects the BNPL payment-plan flow, passing each value to a BnplHeaderCollector bound to the
 * list binding.
 */
package app.payment

import kotlinx.coroutines.flow.Flow
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

private suspend fun stateCollectContinuation(flow: Flow<PaymentPlanBnplResponseBody>, sink: ListBinding) {
    flow.collect(collector = BnplHeaderCollector(sink))
}
