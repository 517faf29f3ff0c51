/*
 * Route carrying the list-of-cards response body returned by the server.
 */
package app.payment

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

data class ListOfCardsResult(
    val listOfCardsResponseBody: ListOfCardsResponseBody,

    ): BaseRoute()
