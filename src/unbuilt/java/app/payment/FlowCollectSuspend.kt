/*
 * Feeds every value of flow to TargetCollector(target) until the flow completes.
 */
package app.payment

import kotlinx.coroutines.flow.Flow

suspend fun FlowCollectSuspend(flow: Flow<Any>, target: PaymentBinding) {
    flow.collect(TargetCollector(target))
}
