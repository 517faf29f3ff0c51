/*
 * Maps each card-list response to MerchantData and emits it downstream, wrapping the merchant name
 * in Text and passing the logo URL along.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class MerchantInfoCollector(private val downstream: FlowCollector<MerchantData>) : FlowCollector<ListOfCardsResponseBody> {
    override suspend fun emit(listOfCardsResponseBody: ListOfCardsResponseBody) {
        // Without merchantInfo or a name the text is empty, and the logo URL is then null.
        val str: String = listOfCardsResponseBody.merchantInfo?.merchantName ?: ""
        downstream.emit(MerchantData(Text(str), listOfCardsResponseBody.merchantInfo?.merchantLogoUrl))
    }
}
