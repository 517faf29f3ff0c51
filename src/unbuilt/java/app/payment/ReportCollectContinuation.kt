/*
 * Collects BNPL states from the flow into a BnplDataCollector for the order fragment.
 */
package app.payment

import kotlinx.coroutines.flow.Flow
import spay.ui.OrderFragment

private suspend fun reportCollectContinuation(
    flow: Flow<BnplState>,
    reporter: OrderFragment,
) {
    flow.collect(BnplDataCollector(reporter))
}
