package app.payment

import ho.g_2

/**
 * Suspends until the flow completes, passing each item to target.
 */
suspend fun FlowCollectSuspend(flow: g_2<Any>, target: PaymentBinding) {
    flow.collect(TargetCollector(target))
}
