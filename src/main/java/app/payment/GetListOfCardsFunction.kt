/*
 * Returns the response's card list body, or null when the response is null.
 */
package app.payment

import spay.sdk.domain.model.response.OrderScreenDataResponse

suspend fun GetListOfCardsFunction(orderScreenDataResponse: OrderScreenDataResponse?) = orderScreenDataResponse?.listOfCardsResponseBody
