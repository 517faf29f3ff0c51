/*
 * Pulls the list-of-cards body out of an order screen response, giving null when the response is
 * null.
 */
package app.payment

import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

private fun listOfCardsExtractor2(response: OrderScreenDataResponse?): ListOfCardsResponseBody? =
    response?.listOfCardsResponseBody
