/*
 * Returns the response's bonuses body, or null when the response is null.
 */
package app.payment

import spay.sdk.domain.model.response.OrderScreenDataResponse

suspend fun GetSyrovelBonusesFunction(orderScreenDataResponse: OrderScreenDataResponse?) = orderScreenDataResponse?.syrovelBonusesResponseBody
