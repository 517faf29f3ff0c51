/*
 * Route carrying the BNPL payment plan response body as its data.
 */
package app.payment

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

data class BnplResult(
    val bnplResponseBody: PaymentPlanBnplResponseBody,
) : BaseRoute()
