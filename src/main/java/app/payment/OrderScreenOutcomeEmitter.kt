/*
 * Wraps a cards-list result in an OrderScreenOutcome with null BNPL and syrovel outcomes and emits
 * it to the given collector.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import spay.sdk.domain.model.OrderScreenOutcome

internal class OrderScreenOutcomeEmitter {

    suspend fun emit(
        collector: FlowCollector<OrderScreenOutcome>,
        outcome: OrderCardsResult,
    ) {
        // emitAll over a one-element flowOf emits exactly that single outcome.
        collector.emitAll(
            flowOf(
                OrderScreenOutcome(
                    listCardsOutcome = outcome,
                    bnplOutcome = null,
                    syrovelOutcome = null,
                ),
            ),
        )
    }
}
