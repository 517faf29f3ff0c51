/*
 * Turns each CardsMode into a flag that is true only for SEVERAL_CARDS, and emits that flag
 * downstream.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector

class SeveralCardsFilterFlow(private val paymentMethodFlow: FlowCollector<Boolean>) : FlowCollector<CardsMode> {
    override suspend fun emit(value: CardsMode) {
        paymentMethodFlow.emit(value == CardsMode.SEVERAL_CARDS)
    }
}
