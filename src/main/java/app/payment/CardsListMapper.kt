/*
 * Extracts the cards list body from order screen data, giving null when the data or its list is
 * absent.
 */
package app.payment

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.sdk.domain.model.response.OrderScreenDataResponse

class CardsListMapper {
    fun map(
        data: OrderScreenDataResponse?,
    ): ListOfCardsResponseBody? {
        return data?.listOfCardsResponseBody
    }
}
