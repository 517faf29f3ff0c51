/*
 * Groups the request bodies for the order screen's calls: the card list body and the authorization
 * string are required, while the BNPL and bonuses bodies may be null.
 */
package app.payment

import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody

internal data class OrderScreenInteractorRequestParams(
    val listOfCardsRequestBody: ListOfCardsRequestBody,
    val paymentPlanBnplRequestBody: PaymentBnplPlanRequestBody?,
    val syrovelBonusesRequestBody: SpasiboBonusesRequestBody?,
    val authorization: String,
)
