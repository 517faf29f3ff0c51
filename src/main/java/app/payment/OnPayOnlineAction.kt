/*
 * Route value carrying the chosen payment tool, which may be null, a BNPL flag and optional bonus
 * options.
 */
package app.payment

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal data class OnPayOnlineAction(
    val selectedPaymentToolInfo: ListOfCardsResponseBody.PaymentToolInfo.Tool?,
    val isBnplEnabled: Boolean,
    val bonuses: PaymentOptions?,
) : BaseRoute()
