/*
 * Reads the BNPL plan from an order-screen response, stores its first payment's amount as the
 * session payment amount (null when the plan or its payments are missing or empty), and returns
 * the plan.
 */
package app.payment

import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

fun bnplAmountMapper(
    response: OrderScreenDataResponse?,
    paymentSessionHolder: PaymentSessionHolder
): PaymentPlanBnplResponseBody? {
    val bnplResponse = response?.paymentPlanBnplResponseBody
    val payments = bnplResponse?.graphBnpl?.payments
    paymentSessionHolder.paymentAmount.value = payments?.firstOrNull()?.amount
    return bnplResponse
}
