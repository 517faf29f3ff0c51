/*
 * Bundles the authorization string with the payment-plan request body for a single use-case call.
 */
package app.payment

import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody

internal data class GetPaymentPlanBnplUseCaseRequestParams(
    val authorization: String,
    val paymentPlanBnplRequestBody: PaymentBnplPlanRequestBody,
)
