/*
 * Extracts the order amount's currency from an order screen response; a null at any step of the
 * chain yields null.
 */
package app.payment

import spay.sdk.domain.model.response.OrderScreenDataResponse

internal class OrderCurrencyLoader : suspend (OrderScreenDataResponse?) -> String? {

	override suspend fun invoke(response: OrderScreenDataResponse?): String? {
		return response?.listOfCardsResponseBody?.orderInfo?.orderAmount?.currency
	}

}
