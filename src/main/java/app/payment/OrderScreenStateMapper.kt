/*
 * Turns each nullable order-screen response into a cards mode and emits that mode to the wrapped
 * downstream collector, one emission per received value.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.OrderScreenDataResponse

class OrderScreenStateMapper(
    private val downstream: FlowCollector<CardsMode>,
) : FlowCollector<OrderScreenDataResponse?> {

    override suspend fun emit(value: OrderScreenDataResponse?) {
        // A null response falls back to ONE_CARD, the same as a response whose moreThanOneCard is
        // false.
        val cardsMode = if (value != null && value.moreThanOneCard) {
            CardsMode.SEVERAL_CARDS
        } else {
            CardsMode.ONE_CARD
        }
        downstream.emit(cardsMode)
    }
}
