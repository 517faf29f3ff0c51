/*
 * Returns the tool list inside a list-of-cards body's payment tool info, or null when the body,
 * the info or the list is null.
 */
package app.payment

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class PaymentToolListLoader : suspend (ListOfCardsResponseBody?) -> List<ListOfCardsResponseBody.PaymentToolInfo.Tool>? {

	override suspend fun invoke(body: ListOfCardsResponseBody?): List<ListOfCardsResponseBody.PaymentToolInfo.Tool>? {
		return body?.paymentToolInfo?.toolList
	}

}
