/*
 * Bundles an authorization string with the request body that PaymentOrderParams exposes.
 */
package app.payment

import spay.sdk.domain.model.request.PaymentOrderRequestBody

data class GetPaymentOrderUseCaseRequestParams(
    val authorization: String,
    override val paymentOrderRequestBody: PaymentOrderRequestBody
) : PaymentOrderParams
