/*
 * Maps each card-list response to OrderData and emits it to downstream. The OrderData pairs a
 * ResourceText of the spay_currency_pattern string, filled with amount and currency, with a Text
 * holding the merchant name.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.R
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class OrderSummaryMapper(
    private val downstream: FlowCollector<Any>,
    private val orderSource: CardsPromoViewModel,
) : FlowCollector<ListOfCardsResponseBody> {
    override suspend fun emit(value: ListOfCardsResponseBody) {
        val orderAmount = value.orderInfo.orderAmount

        // A missing amount yields an empty string rather than skipping the emission.
        val orderAmountStringValue = orderAmount?.let { amount ->
            TimeFormatter.format(amount.amount)
        } ?: ""

        // The currency comes from orderSource.cardsFlow's current value, not from this response,
        // and falls back to empty.
        val amountResource = ResourceText(
            resId = R.string.spay_currency_pattern,
            args = listOf(
                orderAmountStringValue,
                orderSource.cardsFlow.value?.orderInfo?.orderAmount?.currency ?: "",
            ),
        )

        val orderDetailsString = value.merchantInfo?.merchantName ?: ""
        val orderDescription = Text(text = orderDetailsString)

        downstream.emit(OrderData(amountResource, orderDescription))
    }

}
