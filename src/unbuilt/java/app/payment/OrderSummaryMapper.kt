package app.payment

import ho.h_2
import spay.sdk.R
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class OrderSummaryMapper(
    private val downstream: h_2<Any>,
    private val orderSource: CardsPromoViewModel,
) : h_2<ListOfCardsResponseBody> {
    /**
     * Builds an OrderData from each card list and forwards it downstream.
     */
    override suspend fun emit(value: ListOfCardsResponseBody) {
        val orderAmount = value.orderInfo.orderAmount

        // With no order amount the text becomes empty rather than failing.
        val orderAmountStringValue = orderAmount?.let { amount ->
            TimeFormatter.format(amount.amount)
        } ?: ""

        // The currency comes from the view model's current cards value, not from the emitted
        // value, so the two may not match.
        val amountResource = ResourceText(
            resId = R.string.spay_currency_pattern,
            args = listOf(
                orderAmountStringValue,
                orderSource.cardsFlow.value?.orderInfo?.orderAmount?.currency ?: "",
            ),
        )

        // With no merchant name the description is an empty string.
        val orderDetailsString = value.merchantInfo?.merchantName ?: ""
        val orderDescription = Text(text = orderDetailsString)

        downstream.emit(OrderData(amountResource, orderDescription))
    }

}
