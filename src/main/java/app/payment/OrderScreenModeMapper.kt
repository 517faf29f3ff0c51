/*
 * Turns each order screen response into a cards mode emitted to the sink: only moreThanOneCard ==
 * true gives SEVERAL_CARDS, and a null response gives ONE_CARD.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.OrderScreenDataResponse

internal class OrderScreenModeMapper(
    private val sink: FlowCollector<CardsMode>
) : FlowCollector<OrderScreenDataResponse?> {
    override suspend fun emit(value: OrderScreenDataResponse?) {
        sink.emit(if (value?.moreThanOneCard == true) CardsMode.SEVERAL_CARDS else CardsMode.ONE_CARD)
    }
}
