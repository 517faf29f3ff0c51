/*
 * Reads listOfCardsResponseBody from a possibly null response, yielding null when the response
 * itself is null.
 */
package app.payment

import spay.sdk.domain.model.response.OrderScreenDataResponse

private val OrderScreenDataResponse?.ListOfCardsExtractor get() = this?.listOfCardsResponseBody
